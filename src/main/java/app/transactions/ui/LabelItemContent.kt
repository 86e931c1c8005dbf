package app.transactions.ui

import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.theme2.textStyle
import ui.cells.twodata.baseTwoDataCell

@Composable
fun LabelItemContent(
    label: String,
) {
    baseTwoDataCell(
        modifier = Modifier.absolutePadding(
            left = 16.dp,
            top = 12.dp,
            right = 16.dp,
            bottom = 12.dp,
        ),
        leftText = label,
        rightText = "",
        leftStyle = AppTheme.typography.textStyle(),
        rightStyle = AppTheme.typography.textStyle(),
    )
}
