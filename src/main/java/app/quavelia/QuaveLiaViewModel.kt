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
import errors.ErrorTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.coroutines2.ErrorLogger
import ui.modal.actions.EventViewModel
import app.repository.CardFeedProvider
import results.ResultStatus

/** [ViewModel] for the [QuaveLiaActivity]. */
internal class QuaveLiaViewModel(
    val feedContext: CardFeedContext,
    val displayOptions: ActionCardsContainer,
    private val cardFeedRepository: CardFeedProvider,
    private val themeManager: ThemeManager,
    private val analytics: ActionCardAnalytics
) : EventViewModel<QuaveLiaEvent>() {
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO

  /**
   * The card lookup starts on IO as soon as the view model exists; the value stays null until
   * posted, so readers must handle null.
   */
  private val cardLiveData =
      MutableLiveData<Card>().also {
        viewModelScope.launch(dispatcher) {
          // A missing card id is passed as an empty string rather than null.
          val card = cardFeedRepository.findCard(displayOptions, cardIdOrEmpty())
          it.postValue(card)
        }
      }

  val cardData: MutableLiveData<Card> = cardLiveData

  /**
   * A missing position or length counts as 0.
   */
  fun cardPosition(): Int = feedContext.cardPositionInStream ?: 0

  fun streamLength(): Int = feedContext.streamLength ?: 0

  /**
   * Collapsible containers show the whole stream; otherwise exactly one card.
   */
  fun visibleCount(): Int = if (displayOptions.isCollapsible) streamLength() else 1

  /**
   * Returns an empty string when the card hasn't loaded or has no subview for the layout;
   * exceptions are reported, not rethrown.
   */
  fun loadSubviewText(): String =
      try {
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
      val result = cardFeedRepository.submitResponse(displayOptions, response)
      // Error and Failure both notify SubmitFailed; other statuses post nothing.
      when (val status = result.status) {
        is ResultStatus.Error -> {
          displayOptions.notifyEvent(CardEvent.SubmitFailed)
          postEvent(QuaveLiaEvent.ResultEvent(SubmitOutcome.Error, event))
          // Only Error tracks its cause, and only when one is present.
          status.error?.let { (analytics as ErrorTracker).trackError(it) }
        }
        is ResultStatus.Failure -> {
          displayOptions.notifyEvent(CardEvent.SubmitFailed)
          postEvent(QuaveLiaEvent.ResultEvent(SubmitOutcome.Failure, event))
        }
        is ResultStatus.Success -> {
          postEvent(QuaveLiaEvent.ResultEvent(SubmitOutcome.Success, event))
        }
        else -> Unit
      }
    }
  }

  private fun cardIdOrEmpty(): String = feedContext.cardId ?: ""
}
