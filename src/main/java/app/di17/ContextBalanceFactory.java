/*
 * Provider that builds a new TermSelectionViewModel on every get() from a Context, a
 * SessionStateListener and an EventLogger. The three providers are stored unresolved and queried
 * in each get(), so their own scoping decides whether view models share instances.
 */
package app.di17;

import android.content.Context;

import app.logging5.EventLogger;
import app.session4.SessionStateListener;

public final class ContextBalanceFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;

    public ContextBalanceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SessionStateListener> sessionStateListenerProvider, javax.inject.Provider<EventLogger> eventLoggerProvider) {
        this.contextProvider = contextProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // The order Context, listener, logger must match the TermSelectionViewModel constructor's
        // parameters.
        return new TermSelectionViewModel(this.contextProvider.get(), this.sessionStateListenerProvider.get(), this.eventLoggerProvider.get());
    }
}
