package app.resolve;

/**
 * Something that holds a value of type V.
 */
public interface Valued<V> {
}
