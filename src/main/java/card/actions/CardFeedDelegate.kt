/*
 * Holds an optional CardFeedContext, an optional ActionCardsContainer and a ThemeManager as
 * read-only properties on an EventViewModel typed to Any.
 */
package card.actions

import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.renderer.theme.ThemeManager
import sdk.core.ActionCardsContainer
import ui.modal.actions.EventViewModel

class CardFeedDelegate(val feedContext: CardFeedContext?,
                                val repository: ActionCardsContainer?,
                                val themeManager: ThemeManager) : EventViewModel<Any>()
