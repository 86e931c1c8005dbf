/*
 * Renders the top bar's icon buttons inside a RowScope, passing the stored visibility flag, click
 * callbacks and tint to TopMenuIconButtons.
 */
package accounts.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class TopMenuBarContent(
    private val contentColor: Color,
    private val onNavigationClick: () -> Unit,
    private val onMoreClick: () -> Unit,
    private val showNavigation: Boolean
) {
    @Composable
    operator fun RowScope.invoke() {
        // The arguments are positional, so their order must match TopMenuIconButtons' parameter
        // list.
        TopMenuIconButtons(
            showNavigation,
            onNavigationClick,
            onMoreClick,
            contentColor
        )
    }
}
