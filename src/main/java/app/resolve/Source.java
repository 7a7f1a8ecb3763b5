package app.resolve;

/**
 * Something that values are taken from.
 */
public interface Source {
}
