/*
 * Raw Provider whose get returns a new StatementDetailsModelFactory on each call, while the
 * provider itself is shared through InstanceHolder.INSTANCE.
 */
package app.android;

import javax.inject.Provider;

public final class SingletonFactory implements Provider {

    public static final class InstanceHolder {
        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    @Override
    public final Object get() {
        return new StatementDetailsModelFactory();
    }
}
