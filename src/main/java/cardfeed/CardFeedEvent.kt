/*
 * Messages the card feed view model posts to its screen: loading, empty and theme-error signals,
 * state changes, actions or errors to show, and a sent card response bundled with the handler and
 * text the screen needs to finish it.
 */
package cardfeed

import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import actions.ViewEvent

sealed class CardFeedEvent : ViewEvent {
    object ShowLoading : CardFeedEvent()
    object ShowEmpty : CardFeedEvent()
    object ThemeError : CardFeedEvent()
    class StateChanged(val state: CardFeedState?) : CardFeedEvent()
    class ShowAction(val action: CardEvent?) : CardFeedEvent()
    class ShowError(val action: CardEvent?) : CardFeedEvent()
    class CardResponseSent(
        val card: Card?,
        val action: CardEvent?,
        val response: CardResponse,
        val callback: CardFeedFragment.ButtonClickHandler,
        val saasText: String?,
        val variables: Map<String, String>?
    ) : CardFeedEvent()

}
