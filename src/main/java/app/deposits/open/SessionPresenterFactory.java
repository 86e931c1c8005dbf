/*
 * Produces a TermDepositEventLogger wrapped around an EventLogger taken from the injected
 * provider. The constructor only stores the provider; nothing is built until get is called.
 */
package app.deposits.open;

import app.logging5.EventLogger;
import javax.inject.Provider;

public final class SessionPresenterFactory implements Provider {
    /**
     * Read again on every get call, so the provider decides whether wrappers share one logger.
     */
    public final Provider<EventLogger> eventLoggerProvider;

    public SessionPresenterFactory(Provider<EventLogger> eventLoggerProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
    }

    /**
     * Builds a new TermDepositEventLogger per call around the current EventLogger from
     * eventLoggerProvider.
     */
    @Override public Object get() {
        EventLogger eventLoggerInstance = eventLoggerProvider.get();
        return new TermDepositEventLogger(eventLoggerInstance);
    }
}
