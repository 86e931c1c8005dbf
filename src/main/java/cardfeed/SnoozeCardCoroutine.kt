package cardfeed

import app.maybe.ApiResult
import links.LinkMethod
import com.torradex.actioncards.feed.data.model.Card
import events.CardEvent as CardActionEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import cardfeed.CardViewHolder

public fun CardFeedViewModel.snoozeCard(
        card: Card,
        snoozeSeconds: Any,
        linkMethod: LinkMethod,
        viewHolder: CardViewHolder?
): Job =
        launch {
                // Builds an ISO 8601 duration from the string form of snoozeSeconds, so 300 gives
                // "PT300S".
                val result =
                        repository.updateCardAction(
                                streamContainer,
                                card,
                                "PT" + snoozeSeconds + "S"
                        )
                when (val response = result.apiResult) {
                        is ApiResult.ApiResultResponse -> {
                                postEvent(CardFeedUiEvent.SnoozeOutcome(CardEvent.CardFailedEvent(card, linkMethod, viewHolder)))
                                // On this outcome the returned body replaces the feed state.
                                stateLive.postValue(response.body)
                                streamContainer.dispatchEvent(CardActionEvent.SnoozeFailed)
                        }
                        is ApiResult.Rejected -> {
                                postEvent(CardFeedUiEvent.SnoozeOutcome(CardEvent.CardRejectedEvent(card, linkMethod, viewHolder)))
                                streamContainer.dispatchEvent(CardActionEvent.SnoozeFailed)
                        }
                        is ApiResult.Success<*> -> {
                                // A successful call still counts as a failure unless its value is
                                // true. The cast throws if the value is not a Boolean.
                                if (response.value as Boolean) {
                                        postEvent(
                                                CardFeedUiEvent.SnoozeOutcome(
                                                        CardEvent.CardDismissedEvent(
                                                                card,
                                                                linkMethod,
                                                                viewHolder
                                                        )
                                                )
                                        )
                                        streamContainer.dispatchEvent(CardActionEvent.Snoozed)
                                        // Only a confirmed snooze removes the card locally, and it
                                        // is reported with the dismissed event type.
                                        deleteCard(card.c.a)
                                } else {
                                        postEvent(CardFeedUiEvent.SnoozeOutcome(CardEvent.CardFailedEvent(card, linkMethod, viewHolder)))
                                        streamContainer.dispatchEvent(CardActionEvent.SnoozeFailed)
                                }
                        }
                        else -> {}
                }
                // Runs after every outcome, unmatched ones included.
                refreshCardFeedWithLocalData()
        }
