/*
 * Exposes a single integer through count(), which callers read on demand.
 */
package counting;

public interface CountProvider {
    int count();
}
