/*
 * Launches a snooze of one card in the view model's scope. The repository result becomes a
 * ShowAction feed event carrying the caller's view holder, plus a container event. Unlike a
 * dismissal, a Success still counts as failed unless its value is true. The feed is rebuilt from
 * local data after every outcome.
 */
package cardfeed

import app.maybe.ApiErrorBody
import app.maybe.ApiResult
import links.LinkMethod
import com.torradex.actioncards.feed.data.model.Card
import events.CardEvent as CardActionEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import cardfeed.CardFeedAdapter.CardViewHolder

public fun CardFeedViewModel.snoozeCard(
        card: Card,
        snoozeSeconds: Any,
        linkMethod: LinkMethod,
        viewHolder: CardViewHolder?
): Job =
        launch {
                // The duration is sent as an ISO 8601 duration string, so snoozeSeconds 3600
                // becomes "PT3600S". Because snoozeSeconds is Any, its toString form is what gets
                // concatenated.
                val result =
                        cardFeedRepository.updateCardAction(
                                container,
                                card,
                                "PT" + snoozeSeconds + "S"
                        )
                // Here the feed event is posted before the container event, the reverse of
                // dismissCard's order.
                when (val response = result.result) {
                        is ApiResult.ApiResultResponse -> {
                                postEvent(CardFeedEvent.ShowAction(CardEvent.CardFailedEvent(card, linkMethod, viewHolder)))
                                state.postValue(response.body as ApiErrorBody?)
                                container.dispatchEvent(CardActionEvent.SnoozeFailed)
                        }
                        is ApiResult.Rejected -> {
                                postEvent(CardFeedEvent.ShowAction(CardEvent.CardRejectedEvent(card, linkMethod, viewHolder)))
                                container.dispatchEvent(CardActionEvent.SnoozeFailed)
                        }
                        is ApiResult.Success<*> -> {
                                // The Success value must be a Boolean, or the cast throws. True
                                // snoozes the card, and false reports a CardFailedEvent with
                                // SnoozeFailed.
                                if (response.value as Boolean) {
                                        postEvent(
                                                CardFeedEvent.ShowAction(
                                                        CardEvent.CardDismissedEvent(
                                                                card,
                                                                linkMethod,
                                                                viewHolder
                                                        )
                                                )
                                        )
                                        container.dispatchEvent(CardActionEvent.Snoozed)
                                        // Only a confirmed snooze removes the card locally, and it
                                        // is gone before the refresh below runs.
                                        deleteCard(card.instance.id)
                                } else {
                                        postEvent(CardFeedEvent.ShowAction(CardEvent.CardFailedEvent(card, linkMethod, viewHolder)))
                                        container.dispatchEvent(CardActionEvent.SnoozeFailed)
                                }
                        }
                        else -> {}
                }
                // Runs for every result, including the else branch that posts nothing.
                refreshCardFeedWithLocalData()
        }
