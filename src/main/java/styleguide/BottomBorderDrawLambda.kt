/*
 * Draws a full-width line of thickness pixels in color, with its centre half a stroke above the
 * bottom edge.
 */
package styleguide

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class BottomBorderDrawLambda(
    val thickness: Float,
    val color: Color,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // For example, height 48 and thickness 4 give y 46, so the stroke covers 44 to 48.
        val yAxisOffset = scope.size.height - (thickness / 2)
        scope.drawLine(
            color = color,
            start = Offset(0F, yAxisOffset),
            end = Offset(scope.size.width, yAxisOffset),
            strokeWidth = thickness,
        )
    }
}
