/*
 * Draws one label row as a two-column cell with the label on the left and an empty right side,
 * both in the theme text style.
 */
package app.transactions.ui

import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import ui.cells.twodata.BaseTwoDataCell

@Composable
fun LabelItemContent(
    label: String,
) {
    // Padding is 16dp left and right and 12dp top and bottom, which matches the transaction rows.
    BaseTwoDataCell(
        modifier = Modifier.absolutePadding(
            left = 16.dp,
            top = 12.dp,
            right = 16.dp,
            bottom = 12.dp,
        ),
        leftText = label,
        rightText = "",
        leftTextStyle = AppTheme.typography.textStyle,
        rightTextStyle = AppTheme.typography.textStyle,
    )
}
