package app.deposits.open;

import app.logging5.EventLogger;
import javax.inject.Provider;

public final class SessionPresenterFactory implements Provider {
    public final Provider<EventLogger> sessionProvider;

    public SessionPresenterFactory(Provider<EventLogger> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    /**
     * Builds a new TermDepositEventLogger per call around the current EventLogger from
     * sessionProvider.
     */
    @Override public Object get() {
        EventLogger sessionInstance = sessionProvider.get();
        return new TermDepositEventLogger(sessionInstance);
    }
}
