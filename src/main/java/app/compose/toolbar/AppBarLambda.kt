/*
 * Wraps row content in a callable composable that lays it out as a full-width row, padded by the
 * given padding, with a 56 dp content height, children packed from the start and centred
 * vertically. The padding modifier comes before the height, so the 56 dp sits inside the padding
 * and vertical padding adds to the total height.
 */
package app.compose.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AppBarLambda(val padding: PaddingValues, val content: @Composable RowScope.() -> Unit):
        @Composable () -> Unit{
    @Composable
    override fun invoke() =
        Row(modifier = Modifier.fillMaxWidth().padding(padding).height(56.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = content)
}
