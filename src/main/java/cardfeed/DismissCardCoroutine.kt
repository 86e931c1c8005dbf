/*
 * Launches the dismissal of one card in the view model's scope. The repository's outcome is mapped
 * to a container event and a ShowError feed event wrapping the matching CardEvent. On success, the
 * card is also removed. Whatever the outcome, the feed is redrawn from local data afterwards.
 */
package cardfeed

import app.maybe.ApiErrorBody
import app.maybe.ApiResult
import links.LinkMethod
import com.torradex.actioncards.feed.data.model.Card
import events.CardEvent as CardActionEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public fun CardFeedViewModel.dismissCard(
        card: Card,
        linkMethod: LinkMethod
): Job =
        launch {
                val updateResult = cardFeedRepository.refreshCard(container, card)
                // A response body marks a failure, posted as CardFailedEvent with the error body
                // put into state. Rejected becomes CardRejectedEvent, and any other result posts
                // nothing.
                when (val result = updateResult.result) {
                        is ApiResult.ApiResultResponse -> {
                                container.dispatchEvent(CardActionEvent.DismissFailed)
                                postEvent(CardFeedEvent.ShowError(CardEvent.CardFailedEvent(card, linkMethod, null)))
                                state.postValue(result.body as ApiErrorBody?)
                        }
                        is ApiResult.Rejected -> {
                                container.dispatchEvent(CardActionEvent.DismissFailed)
                                postEvent(CardFeedEvent.ShowError(CardEvent.CardRejectedEvent(card, linkMethod, null)))
                        }
                        is ApiResult.Success<*> -> {
                                container.dispatchEvent(CardActionEvent.Dismissed)
                                postEvent(CardFeedEvent.ShowError(CardEvent.CardDismissedEvent(card, linkMethod, null)))
                                // The card is deleted only after the Dismissed and feed events are
                                // sent, so the refresh below no longer shows it.
                                deleteCard(card.instance.id)
                        }
                        else -> {}
                }
                // Runs after every branch, including the empty else.
                refreshCardFeedWithLocalData()
        }
