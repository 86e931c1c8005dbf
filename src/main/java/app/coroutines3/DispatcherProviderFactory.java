/*
 * Provider whose get builds a new DefaultDispatcherProvider on every call; Holder keeps one shared
 * factory instance.
 */
package app.coroutines3;

public final class DispatcherProviderFactory implements javax.inject.Provider {

    public static final class Holder {
        public static final DispatcherProviderFactory instance = new DispatcherProviderFactory();
    }

    @Override
    public final Object get() {
        return new DefaultDispatcherProvider();
    }
}
