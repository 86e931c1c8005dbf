package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

import android.content.Context;

import app.logging5.EventLogger;
import app.logging3.ErrorLogger;
import app.network3.LoginListener;

/**
 * Factory for instantiating instances of {@link CardControlsProvider}
 *
 */
public final class CardControlsProviderFactory implements fc.a_2 {

    /**
     * Dependencies are looked up through these providers on every get(), not at construction.
     */
    public final fc.a_2<LoginListener> cardControlsApiProvider;
    public final fc.a_2<Context> contextProvider;
    public final fc.a_2<ErrorLogger> loggerProvider;
    public final fc.a_2<EventLogger> analyticsTrackerProvider;

    /**
     * Instantiates a new factory for creating instances of {@link CardControlsProvider}
     * @param cardControlsApi A provider for {@link LoginListener} for updating card controls.
     * @param context A provider for the application's {@link Context}.
     * @param logger A provider for {@link ErrorLogger} for logging errors.
     * @param analyticsTracker A provider for {@link EventLogger} for tracking analytics.
     */
    public CardControlsProviderFactory(final fc.a_2<LoginListener> cardControlsApi,
                                       final fc.a_2<Context> context,
                                       final fc.a_2<ErrorLogger> logger,
                                       final fc.a_2<EventLogger> analyticsTracker) {
        this.cardControlsApiProvider = cardControlsApi;
        this.contextProvider = context;
        this.loggerProvider = logger;
        this.analyticsTrackerProvider = analyticsTracker;
    }

    @Override
    public final Object get() {
        final LoginListener cardControlsApi = cardControlsApiProvider.get();
        final Context context = contextProvider.get();
        final ErrorLogger logger = loggerProvider.get();
        final EventLogger analyticsTracker = analyticsTrackerProvider.get();

        // Each get() returns a new CardControlsProvider, so its cache and in-flight state are
        // never shared between calls.
        return new CardControlsProvider(cardControlsApi, context, logger, analyticsTracker);
    }
}
