/*
 * Holds the current event sink and handler, starting with a DefaultEventSink and a ResultsState,
 * plus a list of pending events. It then subscribes itself to an analytics bridge that may become
 * available later.
 */
package app.analytics2;

import androidx.annotation.GuardedBy;

import connector.AnalyticsBridge;

import deferred.DeferredValue;

import events.EventHandler;
import events.ResultsState;

import java.util.ArrayList;

import providers.HomeLoanAccountSummaryScreenKt;

import sinks.DefaultEventSink;
import sinks.EventSink;

public final class AnalyticsCore {
    /**
     * Volatile, so a sink or handler replaced on one thread is seen by other threads without
     * locking.
     */
    public volatile EventSink sink;
    /**
     * Any read or write of this list must hold this object's monitor.
     */
    @GuardedBy("this")
    public final ArrayList pendingEvents;
    public volatile EventHandler handler;

    public AnalyticsCore(DeferredValue<AnalyticsBridge> deferredEventBus) {
        DefaultEventSink defaultSink = new DefaultEventSink();
        ResultsState resultsState = new ResultsState();
        sink = defaultSink;
        pendingEvents = new ArrayList<>();
        handler = resultsState;
        // All fields are set before this subscriber, constructed with this instance, is handed to
        // the deferred bus. The cast below requires the DeferredValue to be a
        // HomeLoanAccountSummaryScreenKt, otherwise it throws ClassCastException.
        com.airbnb.lottie.d subscriber = new com.airbnb.lottie.d(this);
        ((HomeLoanAccountSummaryScreenKt) deferredEventBus).whenAvailable(subscriber);
    }
}
