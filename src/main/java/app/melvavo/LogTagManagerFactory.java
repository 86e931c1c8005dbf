package app.melvavo;

import fc.a_2;

/**
 * Stateless, so INSTANCE can be shared. Each get() creates a new wrapper.
 */
public final class LogTagManagerFactory implements a_2 {
    @Override
    public final Object get() {
        return new EntrustMelvaVoWrapper();
    }

    public static final class InstanceHolder {
        public static final LogTagManagerFactory INSTANCE = new LogTagManagerFactory();
    }
}
