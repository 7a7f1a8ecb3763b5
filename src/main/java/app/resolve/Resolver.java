package app.resolve;

import w6.Keyed;

/**
 * A generic resolver interface, that will resolve its value using some given key
 */
public interface Resolver<T, V> extends Valued<V>, Keyed<T, V> {

    interface Binding<T, V> extends Source, Keyed<T, V> {

    }

    Binding<T, V> binding();

    /**
     * Returns the value resolved for key; T is the key type, V the value type.
     */
    V get(T key);
}
