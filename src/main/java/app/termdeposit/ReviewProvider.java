/*
 * Builds the wizard view model only when injection asks for it. get() reads the three stored
 * sources in the order application, session listener, event logger and passes them straight
 * through.
 */
package app.termdeposit;

import android.app.Application;

import app.logging5.EventLogger;
import app.session4.SessionStateListener;

/**
 * Builds a new NorleLorWizardViewModel on each get() call; no value is kept between calls.
 */
public final class ReviewProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<SessionStateListener> sessionStateListener;
    /**
     * Supplies the EventLogger passed as the third argument.
     */
    public final javax.inject.Provider<EventLogger> analyticsTracker;

    public ReviewProvider(final javax.inject.Provider<Application> application, final javax.inject.Provider<SessionStateListener> sessionStateListener, final javax.inject.Provider<EventLogger> analyticsTracker) {
        super();
        this.application = application;
        this.sessionStateListener = sessionStateListener;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final Object get() {
        return new NorleLorWizardViewModel(this.application.get(), this.sessionStateListener.get(), this.analyticsTracker.get());
    }
}
