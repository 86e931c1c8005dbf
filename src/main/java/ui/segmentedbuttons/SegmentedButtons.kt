package ui.segmentedbuttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors

/** The row's colours from the app theme: the checked button filled with the primary container colour. */
@Composable
fun segmentedButtonColors(): SegmentedButtonColors = getMaterialColors().let {
    SegmentedButtonColors(it.onSecondaryContainer, it.onSecondaryContainer, it.onSurface, it.onSurface, it.secondaryContainer, it.outline)
}

/** A row of equally wide segmented buttons with dividers between them (measured by SegmentedButtonsMeasure). */
@Composable
fun SegmentedButtonRow(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val colors = segmentedButtonColors()
    SubcomposeLayout(
        modifier = modifier.clip(RoundedCornerShape(20.dp)).border(SegmentedButtonsTokens.DividerWidth, colors.outlineColor, RoundedCornerShape(20.dp)),
        measurePolicy = SegmentedButtonsMeasure(content, SegmentedButtonsTokens.DividerWidth, colors),
    )
}

/** One button of a SegmentedButtonRow: checked shows the indicator colour; a tap reports onChecked. */
@Composable
fun SegmentedButton(checked: Boolean, onChecked: () -> Unit, label: @Composable () -> Unit) {
    val colors = segmentedButtonColors()
    Box(
        modifier = Modifier
            .background(if (checked) colors.indicatorColor else Color.Transparent)
            .selectable(selected = checked, role = Role.RadioButton, onClick = onChecked),
        contentAlignment = Alignment.Center,
    ) { label() }
}
