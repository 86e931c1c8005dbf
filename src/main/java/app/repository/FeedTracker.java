package app.repository;

import com.torradex.actioncards.analytics.model.AnalyticsEvent;

import kotlin.coroutines.Continuation;

/**
 * Suspending feed calls hand back a FeedState. save and reset return nothing.
 */
public interface FeedTracker {

    void reset();

    /**
     * This is a suspending call. Its result reaches the caller either as the returned FeedState or
     * through the continuation.
     */
    Object sendAnalyticsEvents(
            Continuation<? super FeedState> continuation
    );

    Object sendCustomEvents(
            Continuation<? super FeedState> continuation
    );

    void save(AnalyticsEvent event);
}
