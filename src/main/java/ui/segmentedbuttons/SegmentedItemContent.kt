package ui.segmentedbuttons

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

class SegmentedItemContent(
    val textStyle: TextStyle,
    val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // textStyle is merged over the current LocalTextStyle for content.
        ProvideTextStyle(value = textStyle, content = content)
    }

}
