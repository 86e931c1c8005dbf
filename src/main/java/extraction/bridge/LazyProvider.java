/*
 * Supplies a value on demand; ScopedProvider implements it with caching.
 */
package extraction.bridge;

public interface LazyProvider {
    Object get();
}
