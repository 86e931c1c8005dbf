package styleguide

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class BorderStrokeDrawLambda(
    val thickness: Dp,
    val stroke: BorderStroke,
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        // Content is drawn first so the border paints over it.
        scope.drawContent()

        // Hairline draws no border; only the stroke's brush is used, never its width.
        if (thickness != Dp.Hairline) {
            // Convert thickness from Dp to pixels.
            val thicknessPx: Float = scope.run { thickness.toPx() }
            // Shift the line up by half its width so it sits on the bottom edge.
            val yAxisOffset = scope.size.height - (thicknessPx / 2)
            scope.drawLine(
                brush = stroke.brush,
                start = Offset(0F, yAxisOffset),
                end = Offset(scope.size.width, yAxisOffset),
                strokeWidth = thicknessPx,
            )
        }
    }
}
