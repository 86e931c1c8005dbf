package listeners

import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.renderer.theme.ThemeManager
import sdk.core.ActionCardsContainer
import ui.modal.actions.EventViewModel

/**
 * cardFeedContext may be null; the container and themeManager must be supplied.
 */
class CardFeedState(
    internal val cardFeedContext: CardFeedContext?,
    internal val container: ActionCardsContainer,
    internal val themeManager: ThemeManager
) : EventViewModel<Any>()
