/*
 * Groups the six colors a segmented button row uses: selected and unselected text and icon colors,
 * the indicator, and the outline, which also colors the divider drawn between segments. Equality
 * and hashing cover all six colors, so two separately built instances with the same colors compare
 * equal.
 */
package ui.segmentedbuttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Stable
class SegmentedButtonColors(
    val selectedTextColor: Color,
    val selectedIconColor: Color,
    val unselectedTextColor: Color,
    val unselectedIconColor: Color,
    val indicatorColor: Color,
    val outlineColor: Color,
) {
    /**
     * Fills whatever height its constraints allow at a fixed width. SegmentedButtonsMeasure
     * measures it with exact constraints, so the divider's size is set there.
     */
    @Composable
    fun SegmentedDivider(
        modifier: Modifier = Modifier,
        width: Dp = SegmentedButtonsTokens.DividerWidth,
        color: Color = outlineColor
    ) {
        Box(
            modifier = modifier
                .fillMaxHeight()
                .width(width)
                .background(color)
        )
    }

    /**
     * Compares each color in declaration order and returns at the first mismatch. It must cover
     * the same fields as hashCode so that equal instances hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentedButtonColors) return false

        if (selectedTextColor != other.selectedTextColor) return false
        if (selectedIconColor != other.selectedIconColor) return false
        if (unselectedTextColor != other.unselectedTextColor) return false
        if (unselectedIconColor != other.unselectedIconColor) return false
        if (indicatorColor != other.indicatorColor) return false
        if (outlineColor != other.outlineColor) return false

        return true
    }

    /**
     * Combines the six color hashes with the multiplier 31, in the same field order that equals
     * checks. A new field needs adding to both methods.
     */
    override fun hashCode(): Int {
        var result = selectedTextColor.hashCode()
        result = 31 * result + selectedIconColor.hashCode()
        result = 31 * result + unselectedTextColor.hashCode()
        result = 31 * result + unselectedIconColor.hashCode()
        result = 31 * result + indicatorColor.hashCode()
        result = 31 * result + outlineColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SegmentedButtonColors(selectedTextColor=$selectedTextColor, selectedIconColor=$selectedIconColor, " +
                "unselectedTextColor=$unselectedTextColor, unselectedIconColor=$unselectedIconColor, " +
                "indicatorColor=$indicatorColor, outlineColor=$outlineColor)"
    }
}
