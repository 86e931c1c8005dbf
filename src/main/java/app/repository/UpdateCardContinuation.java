/*
 * Keeps the suspended state of CardFeedRepository.updateCard as a Kotlin coroutine continuation;
 * resuming it stores the result and calls updateCard again with this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import sdk.core.ActionCardsContainer;

@DebugMetadata(
        c = "com.torradex.actioncards.services.provider.CardFeedRepository",
        f = "CardFeedRepository.kt",
        l = {594, 624, 627},
        m = "updateCard"
)
public final class UpdateCardContinuation extends ContinuationImpl {
    public CardFeedRepository repo;
    public ActionCardsContainer currentUser;
    public Object cardId;
    public Object card;
    public Object updateResult;
    public int resumeState;
    public final CardFeedRepository owner;

    public UpdateCardContinuation(
            CardFeedRepository owner,
            Continuation<? super UpdateCardContinuation> continuation
    ) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.updateResult = result;
        this.resumeState |= Integer.MIN_VALUE;
        // updateCard takes this continuation third and the repository last, unlike
        // getCardFeedUpdatesFromWebsockets, which takes the repository first; the remaining two
        // arguments are null.
        return CardFeedRepository.updateCard(null, null, this, this.owner);
    }
}
