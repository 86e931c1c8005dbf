/*
 * Lays out three composable slots as one padded, full-width row, with an optional leading slot on
 * the left and the three items in a column beside it. When stacked is true, each item gets its own
 * row and the caller's horizontal alignment applies. Otherwise, the first and second items share a
 * row, split by the weight split from the weight parameter, and the third sits below them. The
 * composable keeps no state and only arranges what the caller passes in.
 */
package app.donut

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.tidbits.BaseLayoutDataWeight

@Composable
fun BaseThreeLayout(
    modifier: Modifier = Modifier,
    firstItem: @Composable () -> Unit,
    secondItem: @Composable () -> Unit,
    thirdItem: @Composable () -> Unit,
    leading: (@Composable RowScope.() -> Unit)? = null,
    stacked: Boolean = false,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    weight: BaseLayoutDataWeight = BaseLayoutDataWeight.DATA_50_50
) {
    // The caller's modifier is chained after the built-in full-width and padding modifiers, so it
    // acts inside the 16dp by 8dp padding and cannot remove it.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When leading is given, it runs in this RowScope so it can use weight or align; a null
        // leading leaves the column as the only child.
        leading?.invoke(this)
        // This column is the only weighted child of the row, so it takes all width left after
        // leading, whatever value getLeftWeight returns. The alignment passed in is used only in
        // stacked mode; the side-by-side mode always starts at Start.
        Column(
            Modifier.weight(weight.getLeftWeight()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (stacked) horizontalAlignment else Alignment.Start
        ) {
            // Stacked: each item on its own row; otherwise the first two items share a row.
            if (stacked) {
                // The first two rows carry 4dp bottom padding and the last has none, so the gaps
                // fall only between items.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    firstItem.invoke()
                }

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    secondItem.invoke()
                }
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    thirdItem.invoke()
                }
            } else {

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The two boxes split the row's width in proportion to their weights; for
                    // example, weights of 1 and 3 would give a quarter and three quarters.
                    Box(
                        Modifier.weight(weight.getLeftWeight()),
                        contentAlignment = Alignment.TopStart
                    ) {
                        firstItem.invoke()
                    }
                    // TopEnd pushes the second item against the right edge of its share.
                    Box(
                        Modifier.weight(weight.getRightWeight()),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        secondItem.invoke()
                    }
                }
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    thirdItem.invoke()
                }
            }
        }
    }
}
