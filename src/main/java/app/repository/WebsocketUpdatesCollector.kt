/*
 * Turns actions from the event service's shared event flow into changes on the repository for one
 * container request. `collect` attaches an `UpdateCollector` to that flow, and `emit` dispatches
 * each action by its type. Card updates are applied only when their `subscriptionId` equals the
 * request's `instanceId`. Close and matching unsubscribe actions cancel the given scope. Auth and
 * processed-event actions ask for a token or post a result on `feedState`. Errors raised while
 * handling one action are reported, and collection goes on.
 */
package app.repository

import app.coroutines2.ErrorLogger
import app.data.db.StreamContainerEntity
import app.maybe.ApiResult
import app.maybe.CardActionResult
import app.maybe.RemoteEventAction
import app.maybe.Value
import app.util2.AppUtils.Companion.cancelScope
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardFeed
import com.torradex.actioncards.services.model.AACWebsocketServerCardUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import sdk.core.MelteVex
import sdk.core.ActionCardsContainer

internal class WebsocketUpdatesCollector(
    private val repository: CardFeedRepository,
    private val request: ActionCardsContainer,
    private val containerId: String
) {
    /**
     * Returns at once if `eventService`, `remoteEvent` or `sharedEventFlow` is null. Otherwise it
     * suspends while the flow is collected.
     */
    suspend fun collect(scope: CoroutineScope) {
        repository.eventService?.remoteEvent?.sharedEventFlow?.collect(
            UpdateCollector(
                repository = repository,
                request = request,
                containerId = containerId,
                scope = scope
            )
        )
    }

    /**
     * The scope it holds is the one passed to `collect`. That scope is cancelled on `CloseEvent`
     * and on an `Unsubscribed` that carries this request's `instanceId`.
     */
    private class UpdateCollector(private val repository: CardFeedRepository,
                                  private val request: ActionCardsContainer,
                                  private val containerId: String,
                                  private val scope: CoroutineScope) :
        FlowCollector<RemoteEventAction> {
        override suspend fun emit(action: RemoteEventAction) {
            // Any `Exception` from a repository call goes to `ErrorLogger.report` and `emit`
            // returns normally, so one failing action does not end collection.
            try {
                when (action) {
                    is RemoteEventAction.CardsUpdated -> {
                        ErrorLogger.log("♥️ TwoWays: ${action.updates.size} items - containerId: ${request.instanceId}")
                        // Updates run in list order, and each is matched against
                        // `request.instanceId` on its own. In a batch mixing subscriptions, only
                        // the matching updates touch this container. Update types other than the
                        // three checked have no effect.
                        for (update in action.updates) {
                            ErrorLogger.log("Change = $update")
                            if (update is AACWebsocketServerCardUpdate.RemoveCard) {
                                if (update.data.subscriptionId == request.instanceId) {
                                    repository.hasCard(
                                        request,
                                        update.data.cardInstanceId,
                                    )
                                }
                            } else if (update is AACWebsocketServerCardUpdate.ReplaceFeed) {
                                if (update.data.subscriptionId == request.instanceId) {
                                    // `ReplaceFeed` swaps the whole stored feed. The incoming
                                    // instances are copied to a mutable list, wrapped in a
                                    // `CardFeed`, and written as a new entity keyed by
                                    // `request.containerId`. The scroll state is left Missing and
                                    // pending loads are kept.
                                    val cards = update.data.cardInstances.instances.toMutableList()
                                    val feed = CardFeed(
                                        cardInstances = cards
                                    )
                                    repository.updateStreamContainerOnLocalStorage(
                                        streamContainerRequest = request,
                                        streamContainer = StreamContainerEntity(
                                            containerId = request.containerId,
                                            cardFeed = feed,
                                            etag = "",
                                            userId = null,
                                        ),
                                        scrollStateId = Value.Missing.INSTANCE,
                                        cancelPendingLoads = false,
                                    )
                                }
                            } else if (update is AACWebsocketServerCardUpdate.UpdateCard) {
                                if (update.data.subscriptionId == request.instanceId) {
                                    // `UpdateCard` goes through `addCardToFeed`, which hands the
                                    // card to `repository.putCard`.
                                    addCardToFeed(
                                        updatedCard = update.data.cardInstance,
                                        request = request,
                                        repository = repository,
                                        )
                                }
                            }
                        }
                    }
                    is RemoteEventAction.CloseEvent -> {
                        // `openInstanceIds` is cleared whatever the subscription, so a close
                        // affects every open instance and not just this request. When `refetch` is
                        // true, the state is set to Ready and a feed page is fetched for this
                        // request before the scope is cancelled.
                        repository.openInstanceIds.clear()
                        ErrorLogger.log("♥️ CardFeedRepository TwoWay Disconnected")
                        if (action.refetch) {
                            repository.connectionState = MelteVex.SdkState.Ready
                            repository.fetchFeedPage(
                                request,
                                false,
                                Value.Missing.INSTANCE,
                                false
                            )
                        }
                        // stop collecting updates for this container
                        cancelScope(scope)
                    }
                    is RemoteEventAction.Unsubscribed -> {
                        // An unsubscribe for another instance is ignored, so each collector stops
                        // only for its own id.
                        if (action.subscriptionId == request.instanceId) {
                            ErrorLogger.log("♥️ TwoWays Unsubscribe ${action.subscriptionId}")
                            cancelScope(scope)
                        }
                    }
                    is RemoteEventAction.AuthExpired -> {
                        ErrorLogger.log("♥️ TwoWays token expiry reauth")
                        // Requests a token with `true`. Collection keeps running after an expiry.
                        repository.getToken(true)
                    }
                    is RemoteEventAction.Reauthenticated -> {
                        ErrorLogger.log("♥️ REAUTH sending result up the chain")
                        // Reauthentication and processed events are both forwarded through
                        // `feedState.postValue` with the scroll state Missing. Only
                        // `EventsProcessed` carries data, namely the event ids.
                        repository.feedState.postValue(
                            CardActionResult(
                                ApiResult.Reauthenticated,
                                Value.Missing.INSTANCE
                            )
                        )
                    }
                    is RemoteEventAction.EventsProcessed -> {
                        ErrorLogger.log("♥️ TwoWays Events processed")
                        repository.feedState.postValue(
                            CardActionResult(
                                ApiResult.EventsProcessed(action.result.eventIds),
                                Value.Missing.INSTANCE
                            )
                        )

                    }
                }
            } catch (e: Exception) {
                ErrorLogger.report(e)
            }
        }
    }

}

/** Puts a card the server updated into the container's stored feed. */
private suspend fun addCardToFeed(updatedCard: Card, request: ActionCardsContainer, repository: CardFeedRepository) =
    repository.putCard(request, updatedCard)
