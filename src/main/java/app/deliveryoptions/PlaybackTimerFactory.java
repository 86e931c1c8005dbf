package app.deliveryoptions;

import javax.inject.Provider;

/**
 * Singleton Provider for BoldSpanFormatter.
 */
public final class PlaybackTimerFactory implements Provider {
    /**
     * The JVM creates INSTANCE lazily, on first access to Holder.
     */
    public static final class Holder {
        public static final PlaybackTimerFactory INSTANCE = new PlaybackTimerFactory();
    }

    /**
     * Every call builds a new BoldSpanFormatter.
     */
    @Override
    public Object get() {
        return new BoldSpanFormatter();
    }
}
