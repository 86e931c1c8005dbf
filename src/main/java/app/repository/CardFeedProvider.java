/*
 * Declares the action-card feed operations. Card results reach observers through the
 * MutableLiveData from observeCards. The Continuation-taking methods are Kotlin suspend calls that
 * each work on an ActionCardsContainer and return Object, so a call may finish at once or report
 * suspension. Cache clearing, card removal, preferences, token updates and lifecycle notices are
 * plain synchronous calls.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.maybe.CardActionResult;
import app.maybe.Value;

import com.torradex.actioncards.feed.data.model.Card;
import com.torradex.actioncards.feed.data.model.CardResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import sdk.core.ActionCardsContainer;

public interface CardFeedProvider {

    void clearCache();

    /**
     * Because the returned LiveData is mutable, holders can post values as well as observe them.
     */
    MutableLiveData<CardActionResult> observeCards();

    /**
     * Returns Object yet takes no Continuation, so unlike the other Object-returning methods it is
     * not a suspend call.
     */
    Object initialise(
            Context context,
            ActionCardsContainer container,
            boolean skipCache
    );

    Object hasCard(
            ActionCardsContainer container,
            String cardId,
            Continuation<? super Boolean> continuation
    );

    Object fetchFeedPage(
            ActionCardsContainer container,
            boolean forceRefresh,
            Value maybeAfter,
            boolean isPagination,
            Continuation<? super Unit> continuation
    );

    Object refreshCard(
            ActionCardsContainer container,
            Card card,
            Continuation<? super CardActionResult> continuation
    );

    void setCardPreference(String cardId, String preference);

    Object updateCardAction(
            ActionCardsContainer container,
            Card card,
            String action,
            Continuation<? super CardActionResult> continuation
    );

    boolean isConnected();

    /**
     * The app went to the background (AACApplicationObserver, on ON_STOP).
     */
    void onAppBackground();

    /**
     * A container's fragment was removed (ActionCardsContainer.removeFromManager).
     */
    void onContainerRemoved(String containerId, String instanceId);

    void removeCard(String cardId);

    /**
     * A new auth token for the feed's requests (TokenResultHandler, after a refresh).
     */
    void updateAuthToken(String authToken);

    /**
     * The force-refresh choice arrives as a Value here, whereas fetchFeedPage takes a plain
     * boolean.
     */
    Object loadCardFeed(
            ActionCardsContainer container,
            Value maybeForceRefresh,
            Continuation<? super Unit> continuation
    );

    Object findCard(
            ActionCardsContainer container,
            String cardId,
            Continuation<? super Card> continuation
    );

    Object applyCardResponse(
            ActionCardsContainer container,
            CardResponse response,
            Continuation<? super CardActionResult> continuation
    );
}
