package app.statementdetails;

import javax.inject.Provider;

/**
 * Provides a new {@code PcrDescriptionFormatter} on each call.
 */
public final class FactoryProvider implements Provider {
    /**
     * Holds the single shared provider; the holder class is loaded on first access.
     */
    public static final class InstanceHolder {
        public static final FactoryProvider INSTANCE = new FactoryProvider();
    }

    @Override
    public final Object get() {
        // Each call builds a fresh formatter; none is ever shared.
        return new PcrDescriptionFormatter();
    }

}
