package app.accounts.navigation;

import fc.a_2;

/**
 * The factory is shared, but each get returns a new BubblePresenter.
 */
public final class SingletonFactory implements a_2 {

    public static final class InstanceHolder {
        /**
         * The holder is initialised the first time instance is read.
         */
        public static final SingletonFactory instance = new SingletonFactory();
    }

    @Override
    public Object get() {
        return new BubblePresenter();
    }
}
