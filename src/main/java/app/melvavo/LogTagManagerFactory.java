/*
 * A stateless provider that builds a new wrapper object on every get call. InstanceHolder keeps
 * one shared instance of the factory.
 */
package app.melvavo;

import javax.inject.Provider;

public final class LogTagManagerFactory implements Provider {
    @Override
    public final Object get() {
        return new EntrustMelvaVoWrapper();
    }

    public static final class InstanceHolder {
        public static final LogTagManagerFactory INSTANCE = new LogTagManagerFactory();
    }
}
