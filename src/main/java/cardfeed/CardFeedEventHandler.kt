package cardfeed

import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import actions.ActionEvent

class CardFeedEventHandler(
    val fragment: CardFeedFragment) : (ActionEvent) -> Unit {


    /**
     * A new ButtonClickHandler is created for every event.
     */
    override fun invoke(event: ActionEvent) {
        fragment.ButtonClickHandler().onAction(event)
    }
}
