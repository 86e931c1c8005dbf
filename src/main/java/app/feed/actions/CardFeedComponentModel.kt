/*
 * Bundles the card feed context, renderer, analytics and theme manager for one card screen as an
 * event view model.
 */
package app.feed.actions

import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.renderer.theme.ThemeManager
import app.cards.tracking.ActionCardAnalytics
import sdk.core.ActionCardsContainer
import ui.modal.actions.EventViewModel

internal class CardFeedComponentModel(val cardFeedContext: CardFeedContext, val renderer: ActionCardsContainer, val cardActions: ActionCardAnalytics, val themeManager: ThemeManager): EventViewModel<Any>() {
    /**
     * Empty string when the context has no card id.
     */
    val cardId: String get() = cardFeedContext.cardId ?: ""
}
