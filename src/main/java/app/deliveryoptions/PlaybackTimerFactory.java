package app.deliveryoptions;

import javax.inject.Provider;

/**
 * Singleton Provider for BoldSpanFormatter.
 */
public final class PlaybackTimerFactory implements Provider<DeliveryTextFormatter> {
    /**
     * The JVM creates INSTANCE lazily, on first access to InstanceHolder.
     */
    public static final class InstanceHolder {
        public static final PlaybackTimerFactory INSTANCE = new PlaybackTimerFactory();
    }

    /**
     * Every call builds a new BoldSpanFormatter.
     */
    @Override
    public DeliveryTextFormatter get() {
        return new BoldSpanFormatter();
    }
}
