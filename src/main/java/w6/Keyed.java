package w6;

/**
 * Something that maps keys of type T to values of type V.
 */
public interface Keyed<T, V> {
}
