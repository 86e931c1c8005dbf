/*
 * Holds an optional ActionCardsContainer, a ThemeManager and CardActions as read-only properties
 * on an EventViewModel typed to Any.
 */
package card.actions

import com.torradex.actioncards.feed.data.model.CardActions
import com.torradex.actioncards.renderer.theme.ThemeManager
import sdk.core.ActionCardsContainer
import ui.modal.actions.EventViewModel

class CardActionsDelegate(
                val repository: ActionCardsContainer?,
                val themeManager: ThemeManager,
                val cardActions: CardActions) : EventViewModel<Any>()
