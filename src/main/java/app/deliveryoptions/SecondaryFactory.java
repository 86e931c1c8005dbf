package app.deliveryoptions;

import javax.inject.Provider;

/**
 * Singleton Provider for DocumentEventDataProvider.
 */
public final class SecondaryFactory implements Provider<DeliveryOptionLabels> {
    /**
     * The JVM creates INSTANCE lazily, on first access to InstanceHolder.
     */
    public static final class InstanceHolder {
        public static final SecondaryFactory INSTANCE = new SecondaryFactory();
    }

    /**
     * Every call builds a new DocumentEventDataProvider.
     */
    @Override
    public DeliveryOptionLabels get() {
        return new DocumentEventDataProvider();
    }
}
