/*
 * Renders TopMenuIconButtons with a stored flag, callbacks and tint; unlike TopMenuBarContent it
 * needs no RowScope receiver.
 */
package accounts.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class TopMenuBarRecomposeContent(
    private val contentColor: Color,
    private val onNavigationClick: () -> Unit,
    private val onMoreClick: () -> Unit,
    private val showNavigation: Boolean
) {
    @Composable
    operator fun invoke() {
        // showNavigation is fixed at construction, so changing it needs a new instance.
        TopMenuIconButtons(
            showNavigation,
            onNavigationClick,
            onMoreClick,
            contentColor
        )
    }
}
