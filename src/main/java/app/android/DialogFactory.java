/*
 * Provider whose get returns a new AndroidFrameworkFactory on every call. InstanceHolder keeps one
 * shared DialogFactory, created when that holder class is first loaded.
 */
package app.android;

import javax.inject.Provider;

public final class DialogFactory implements Provider<AndroidFrameworkFactory> {

    public static final class InstanceHolder {
        public static final DialogFactory INSTANCE = new DialogFactory();
    }

    @Override
    public final AndroidFrameworkFactory get() {
        return new AndroidFrameworkFactory();
    }
}
