/*
 * Lays out segmented buttons in a row where they split the available width equally, with a divider
 * drawn over each boundary between neighbours. The buttons are subcomposed first. Their tallest
 * max intrinsic height, but never less than the container height token, sets the row height, and
 * every button is then measured at exactly that size. Dividers are subcomposed afterwards in their
 * own slot and placed above the buttons with a higher zIndex.
 */
package ui.segmentedbuttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

class SegmentedButtonsMeasure(
    private val content: @Composable () -> Unit,
    private val spacing: Dp,
    private val colors: SegmentedButtonColors,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val maxWidth = constraints.maxWidth
        val buttonMeasurables = measureScope.subcompose(SegmentedButtonsSlot.Buttons, content)

        val itemsCount = buttonMeasurables.size
        val lastIndex = itemsCount - 1
        val spaceWidth = measureScope.run { spacing.roundToPx() }

        // Integer division drops the remainder. For example, 100 px over 3 buttons gives 33 px
        // each and leaves 1 px unused at the end. An empty row gets width 0, which avoids dividing
        // by zero.
        val itemWidth = if (itemsCount > 0) maxWidth / itemsCount else 0

        val height = with(measureScope) {
            buttonMeasurables.fold(
                initial = SegmentedButtonsTokens.ContainerHeight.roundToPx()
            ) { acc, measurable ->
                max(measurable.maxIntrinsicHeight(itemWidth), acc)
            }
        }

        val buttonSlots = buttonMeasurables.map { measurable ->
            measurable.measure(
                Constraints(minWidth = itemWidth, maxWidth = itemWidth, minHeight = height, maxHeight = height)
            )
        }

        // One divider between each pair of neighbouring buttons.
        val divider = measureScope.subcompose(SegmentedButtonsSlot.Divider) {
            // Creates lastIndex dividers, one fewer than the buttons: 3 buttons give 2 dividers.
            // With one or no buttons the count is 0 or negative, so repeat creates none.
            repeat(lastIndex) {
                colors.SegmentedDivider()
            }
        }.map { measurable ->
            measurable.measure(
                Constraints(minWidth = spaceWidth, maxWidth = spaceWidth, minHeight = height - spaceWidth * 2, maxHeight = height - spaceWidth * 2)
            )
        }

        return measureScope.layout(maxWidth, height) {
            buttonSlots.forEachIndexed { index, buttonPlaceable ->
                if (index < divider.size) {
                    val dividerPlaceable = divider[index]
                    // Divider i sits on the right edge of button i and is inset vertically by
                    // spaceWidth. With an itemWidth of 33, the first divider starts at x = 33.
                    dividerPlaceable.placeRelative(itemWidth * index + itemWidth, spaceWidth, zIndex = 1f)
                }

                buttonPlaceable.placeRelative(itemWidth * index, 0)
            }
        }
    }

}
