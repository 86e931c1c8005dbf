package app.deliveryoptions;

import javax.inject.Provider;

/**
 * Singleton Provider for DocumentEventDataProvider.
 */
public final class SecondaryFactory implements Provider {
    /**
     * The JVM creates INSTANCE lazily, on first access to Holder.
     */
    public static final class Holder {
        public static final SecondaryFactory INSTANCE = new SecondaryFactory();
    }

    /**
     * Every call builds a new DocumentEventDataProvider.
     */
    @Override
    public Object get() {
        return new DocumentEventDataProvider();
    }
}
