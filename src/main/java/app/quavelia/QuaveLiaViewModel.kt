/*
 * Loads one card for the feed context in the background and exposes it as live data. Subview
 * titles are read from it by layout id, and submitted responses come back as ResultEvents carrying
 * the outcome and the action event.
 */
package app.quavelia

import actions.ActionEvent
import app.cards.tracking.ActionCardAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.CardEvent
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.renderer.theme.ThemeManager
import sdk.core.ActionCardsContainer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.coroutines2.ErrorLogger
import ui.modal.actions.EventViewModel
import app.repository.CardFeedProvider
import app.maybe.ApiResult

/** [ViewModel] for the [QuaveLiaActivity]. */
internal class QuaveLiaViewModel(
    val feedContext: CardFeedContext,
    val displayOptions: ActionCardsContainer,
    private val cardFeedRepository: CardFeedProvider,
    val themeManager: ThemeManager,
    val analytics: ActionCardAnalytics
) : EventViewModel<QuaveLiaEvent>() {
  /**
   * Declared before cardLiveData because property initializers run in order and the load below
   * reads it at construction.
   */
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO

  private val cardLiveData =
      MutableLiveData<Card>().also {
        // The load starts as soon as the view model is built; postValue is needed because the
        // value is set off the main thread.
        viewModelScope.launch(dispatcher) {
          val card = cardFeedRepository.findCard(displayOptions, cardIdOrEmpty())
          it.postValue(card)
        }
      }

  val cardData: MutableLiveData<Card> = cardLiveData

  fun cardPosition(): Int = feedContext.cardPositionInStream ?: 0

  fun streamLength(): Int = feedContext.streamLength ?: 0

  /**
   * A collapsible container shows the whole stream, e.g. five cards when streamLength is 5;
   * otherwise only one.
   */
  fun visibleCount(): Int = if (displayOptions.isCollapsible) streamLength() else 1

  fun loadSubviewText(): String =
      try {
        // Reads whatever is loaded now, so it yields an empty string until the card arrives or
        // when no subview matches the layout id.
        cardLiveData.value
            ?.subviews
            ?.get(feedContext.layoutId ?: "")
            ?.title
            ?: ""
      } catch (e: Exception) {
        ErrorLogger.report(e)
        ""
      }

  /** Submits the response and posts the outcome for the event's button. */
  fun sendResponse(response: CardResponse, event: ActionEvent) {
    viewModelScope.launch(dispatcher) {
      val result = cardFeedRepository.applyCardResponse(displayOptions, response)
      // An error reply and a failed request both notify SubmitFailed; other statuses post nothing.
      when (val status = result.result) {
        is ApiResult.ApiErrorResponse -> {
          displayOptions.dispatchEvent(CardEvent.SubmitFailed)
          postEvent(QuaveLiaEvent.ResultEvent(SubmitResult.Failure, event))
          // Only an error reply tracks its cause, and only when one is present.
          status.body?.let { analytics.sendRequestFailure(it) }
        }
        is ApiResult.Failure -> {
          displayOptions.dispatchEvent(CardEvent.SubmitFailed)
          postEvent(QuaveLiaEvent.ResultEvent(SubmitResult.NoNetwork, event))
        }
        is ApiResult.Success<*> -> {
          postEvent(QuaveLiaEvent.ResultEvent(SubmitResult.Success, event))
        }
        else -> Unit
      }
    }
  }

  /**
   * A missing card id becomes an empty string, which is also the key used for the initial load.
   */
  fun cardIdOrEmpty(): String = feedContext.cardId ?: ""
}
