package app.util.functional;

/**
 * Interface for a mapper that is paired with a predicate on the same value.
 *
 * @param <T> Type that function accepts
 * @param <V> Type that function maps and returns
 */

public interface PredicateMapper<T, V> {

    /**
     * Evaluates the provided value
     * @param value to test against
     */
    boolean test(final T value);

    /**
     * Map a particular object into a returned value.
     * @param t Value to map
     */
    V map(final T t);
}
