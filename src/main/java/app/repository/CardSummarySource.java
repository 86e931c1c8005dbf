/*
 * Exposes a per-feed card count as LiveData keyed by cardFeedId, plus three suspending summary
 * loads that complete with Unit.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CardSummarySource {

    LiveData<Integer> getCardCount(String cardFeedId);

    Object loadCachedSummary(Continuation<? super Unit> continuation);

    Object refreshSummary(Continuation<? super Unit> continuation);

    Object fetchSummary(Continuation<? super Unit> continuation);
}
