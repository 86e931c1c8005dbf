package modifiers

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import styleguide.BorderStrokeDrawLambda
import styleguide.BottomBorderDrawLambda

/**
 * A line of the given thickness and colour along the bottom edge, drawn behind the content.
 */
fun Modifier.bottomBorder(thickness: Dp, color: Color): Modifier = composed {
    val thicknessPx = with(LocalDensity.current) { thickness.toPx() }
    drawBehind(remember(thicknessPx, color) { BottomBorderDrawLambda(thicknessPx, color) })
}

/**
 * The stroke as an indicator line along the bottom edge, drawn over the content.
 */
fun Modifier.indicatorBorder(border: BorderStroke): Modifier =
    drawWithContent(BorderStrokeDrawLambda(border.width, border))
