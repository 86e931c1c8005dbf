/*
 * Keeps one empty row-scoped composable lambda in a single shared instance.
 */
package app.compose.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ToolbarComposableSingletons {
    //LAMBDA CACHING
    val toolbarLambda: @Composable() RowScope.() -> Unit = {}
}
