package app.di17;

import android.content.Context;

import app.logging5.EventLogger;
import app.session4.SessionStateListener;

/**
 * Builds a TermSelectionViewModel, creating a new instance on every get().
 */
public final class ContextBalanceFactory implements fc.a_2 {
    public final fc.a_2<Context> contextProvider;
    public final fc.a_2<SessionStateListener> sessionStateListenerProvider;
    public final fc.a_2<EventLogger> eventLoggerProvider;

    public ContextBalanceFactory(fc.a_2<Context> contextProvider, fc.a_2<SessionStateListener> sessionStateListenerProvider, fc.a_2<EventLogger> eventLoggerProvider) {
        this.contextProvider = contextProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        // The arguments are positional and must match the TermSelectionViewModel constructor's
        // order.
        return new TermSelectionViewModel(this.contextProvider.get(), this.sessionStateListenerProvider.get(), this.eventLoggerProvider.get());
    }
}
