/*
 * Converts a FlagClientConfig into a value of type T.
 */
package app.flags;

public interface ResultMapper<T> {
    T map(FlagClientConfig source);
}
