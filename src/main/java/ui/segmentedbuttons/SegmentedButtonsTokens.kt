package ui.segmentedbuttons

import androidx.compose.ui.unit.dp

/**
 * Sizes of a segmented-button row: the least height of a button and the width of a divider.
 */
object SegmentedButtonsTokens {
    val ContainerHeight = 40.dp
    val DividerWidth = 1.dp
}
