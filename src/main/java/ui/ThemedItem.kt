/*
 * Holds an image source and its description with an optional ActionCardsContainer owner and a
 * ThemeManager, as an EventViewModel.
 */
package ui

import com.torradex.actioncards.renderer.theme.ThemeManager
import sdk.core.ActionCardsContainer
import ui.modal.actions.EventViewModel

class ThemedItem internal constructor(
        val owner: ActionCardsContainer?,
        val themeManager: ThemeManager,
        val src: String,
        val description: String,
) : EventViewModel<Any>()
