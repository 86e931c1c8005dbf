package analytics.store;

import com.torradex.actioncards.analytics.model.AnalyticsEvent;
import com.torradex.actioncards.analytics.model.AnalyticsEventList;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Access to the stored analytics events (analytics_event): untyped events are the SDK's own
 * analytics, typed ones the host's custom events. The Continuation methods are suspending calls.
 */
public interface AnalyticsDao {
    Object insertEvent(AnalyticsEvent event, Continuation<? super Unit> continuation);

    Object deleteOldEvents(Continuation<? super Unit> continuation);

    Object deleteEventsByIdentifiers(List<String> identifiers, Continuation<? super Unit> continuation);

    AnalyticsEventList getTypedEventList();

    AnalyticsEventList getUntypedEventList();
}
