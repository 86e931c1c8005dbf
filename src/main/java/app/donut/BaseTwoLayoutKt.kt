/*
 * Lays out two composable slots in a padded, full-width row, optionally preceded by a leading
 * slot, either side by side or stacked vertically. The caller's modifier is chained after the
 * built-in width and padding, so it adds to them rather than replacing them. BaseLayoutDataWeight
 * supplies the left weight for the column holding both slots and the per-slot split in
 * side-by-side mode.
 */
package app.donut

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.tidbits.BaseLayoutDataWeight
import styleguide.conditional

@Composable
fun BaseTwoLayout(
    modifier: Modifier = Modifier,
    firstItem:@Composable ()->Unit,
    secondItem:@Composable ()->Unit,
    leadingItem: @Composable (()->Unit)? = null,
    isStacked: Boolean = false,
    stackedHorizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalWeight: BaseLayoutDataWeight = BaseLayoutDataWeight.DATA_50_50,
){
    Row(
        verticalAlignment = verticalAlignment,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
            .then(modifier)
    ) {
        // The leading item has no weight, so the Row measures it at its own width first and the
        // weighted column below shares only the space left over.
        leadingItem?.invoke()

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = if (!isStacked) Alignment.Start else stackedHorizontalAlignment,
            modifier = Modifier
                .weight(horizontalWeight.leftWeight)
                .conditional(leadingItem != null) {
                    padding(start = 16.dp)
                },
        ) {
            // Stacked mode gives each item its own full-width row, with a 4dp gap under the first.
            if (isStacked) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                ) {
                    firstItem.invoke()
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    secondItem.invoke()
                }
            } else {
                Row(
                    verticalAlignment = verticalAlignment,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 4.dp)
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .weight(horizontalWeight.leftWeight)
                            .padding(end = 4.dp)
                    ) {
                        firstItem.invoke()
                    }
                    // Compose rejects a weight of zero or less, so a zero rightWeight skips
                    // weight; the second box then takes its natural width and the first box fills
                    // the rest. With weights 0.6 and 0.4, the free width splits 60 to 40.
                    Box(
                        contentAlignment = Alignment.CenterEnd,
                        modifier = Modifier
                            .conditional(horizontalWeight.rightWeight > 0f) {
                                weight(horizontalWeight.rightWeight)
                            }
                    ) { secondItem.invoke() }
                }
            }
        }
    }
}
