/*
 * Supplies a new ActivityFinishViewModel on every get() call; InstanceHolder keeps one shared
 * factory instance for callers.
 */
package app.viewmodel;

public final class ProviderFactory implements javax.inject.Provider {

    public static final class InstanceHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    @Override
    public final Object get() {
        return new ActivityFinishViewModel();
    }
}
