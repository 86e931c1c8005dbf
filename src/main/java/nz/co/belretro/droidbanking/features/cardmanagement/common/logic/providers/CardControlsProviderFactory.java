package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

import android.content.Context;

import app.logging5.EventLogger;
import app.logging3.ErrorLogger;
import app.network3.LoginListener;

/**
 * Factory for instantiating instances of {@link CardControlsProvider}
 *
 */
public final class CardControlsProviderFactory implements javax.inject.Provider {

    /**
     * Dependencies are looked up through these providers on every get(), not at construction.
     */
    public final javax.inject.Provider<LoginListener> loginListenerProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<ErrorLogger> loggerProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;

    /**
     * Instantiates a new factory for creating instances of {@link CardControlsProvider}
     * @param cardControlsApi A provider for {@link LoginListener} for updating card controls.
     * @param context A provider for the application's {@link Context}.
     * @param logger A provider for {@link ErrorLogger} for logging errors.
     * @param analyticsTracker A provider for {@link EventLogger} for tracking analytics.
     */
    public CardControlsProviderFactory(final javax.inject.Provider<LoginListener> cardControlsApi,
                                       final javax.inject.Provider<Context> context,
                                       final javax.inject.Provider<ErrorLogger> logger,
                                       final javax.inject.Provider<EventLogger> analyticsTracker) {
        this.loginListenerProvider = cardControlsApi;
        this.contextProvider = context;
        this.loggerProvider = logger;
        this.eventLoggerProvider = analyticsTracker;
    }

    @Override
    public final Object get() {
        final LoginListener cardControlsApi = loginListenerProvider.get();
        final Context context = contextProvider.get();
        final ErrorLogger logger = loggerProvider.get();
        final EventLogger analyticsTracker = eventLoggerProvider.get();

        // Each get() returns a new CardControlsProvider, so its cache and in-flight state are
        // never shared between calls.
        return new CardControlsProvider(cardControlsApi, context, logger, analyticsTracker);
    }
}
