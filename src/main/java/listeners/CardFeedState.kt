package listeners

import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.renderer.theme.ThemeManager
import sdk.core.ActionCardsContainer
import ui.modal.actions.EventViewModel

/**
 * cardFeedContext and actionCardsContainer may be null, and only themeManager must be supplied.
 */
class CardFeedState(
    internal val cardFeedContext: CardFeedContext?,
    private val actionCardsContainer: ActionCardsContainer?,
    internal val themeManager: ThemeManager
) : EventViewModel<Any>()
