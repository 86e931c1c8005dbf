/*
 * Builds a new BubblePresenter on every get call; InstanceHolder keeps one shared factory
 * instance.
 */
package app.accounts.navigation;

import javax.inject.Provider;

public final class SingletonFactory implements Provider {

    public static final class InstanceHolder {
        public static final SingletonFactory instance = new SingletonFactory();
    }

    @Override
    public Object get() {
        return new BubblePresenter();
    }
}
