/*
 * Callback that BinderDeathHandler notifies instead of failing pending tasks.
 */
package extraction.bridge;

public interface BinderDiedListener {
    void onBinderDied();
}
