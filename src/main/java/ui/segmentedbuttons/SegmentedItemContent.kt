/*
 * Returns a lambda that provides textStyle as the current text style to everything the content
 * composes.
 */
package ui.segmentedbuttons

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

fun SegmentedItemContent(
    textStyle: TextStyle,
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    ProvideTextStyle(value = textStyle, content = content)
}
