package cardfeed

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
                // The card is refreshed first, and the outcome type alone decides which action
                // event and UI event are sent.
                val updateResult = repository.refreshCard(streamContainer, card)
                when (val result = updateResult.apiResult) {
                        is ApiResult.ApiResultResponse -> {
                                streamContainer.dispatchEvent(CardActionEvent.DismissFailed)
                                postEvent(CardFeedUiEvent.ShowError(CardEvent.CardFailedEvent(card, linkMethod, null)))
                                // On this outcome the returned body replaces the feed state.
                                stateLive.postValue(result.body)
                        }
                        is ApiResult.Rejected -> {
                                streamContainer.dispatchEvent(CardActionEvent.DismissFailed)
                                postEvent(CardFeedUiEvent.ShowError(CardEvent.CardRejectedEvent(card, linkMethod, null)))
                        }
                        is ApiResult.Success<*> -> {
                                streamContainer.dispatchEvent(CardActionEvent.Dismissed)
                                postEvent(CardFeedUiEvent.ShowError(CardEvent.CardDismissedEvent(card, linkMethod, null)))
                                // Only the success branch removes the card locally.
                                deleteCard(card.c.a)
                        }
                        else -> {}
                }
                // Runs after every outcome, unmatched ones included.
                refreshCardFeedWithLocalData()
        }
