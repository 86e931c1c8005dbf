/*
 * Keeps the suspended state of CardFeedRepository.getCardFeedUpdatesFromWebsockets as a Kotlin
 * coroutine continuation; resuming it calls that static method again with this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import sdk.core.ActionCardsContainer;

@DebugMetadata(
        c = "com.torradex.actioncards.services.provider.CardFeedRepository",
        f = "CardFeedRepository.kt",
        l = {460, 550},
        m = "getCardFeedUpdatesFromWebsockets"
)
public final class CardFeedUpdatesContinuation extends ContinuationImpl {
    public CardFeedRepository repo;
    public ActionCardsContainer currentUser;
    public Object result;
    public int resumeState;
    public final CardFeedRepository repository;

    public CardFeedUpdatesContinuation(
            CardFeedRepository repository,
            Continuation<? super CardFeedUpdatesContinuation> continuation
    ) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so a state of 1 becomes Integer.MIN_VALUE + 1;
        // the container argument is passed as null.
        this.resumeState |= Integer.MIN_VALUE;
        return CardFeedRepository.getCardFeedUpdatesFromWebsockets(repository, null, this);
    }
}
