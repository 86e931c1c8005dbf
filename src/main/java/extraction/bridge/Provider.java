/*
 * Source of a value through get(); ScopedProvider implements it with caching.
 */
package extraction.bridge;

public interface Provider {
    Object get();
}
