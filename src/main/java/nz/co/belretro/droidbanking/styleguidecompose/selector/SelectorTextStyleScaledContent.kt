package nz.co.belretro.droidbanking.styleguidecompose.selector

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** Composable content that renders [content] with [style] as the current text style. */
fun SelectorTextStyleScaledContent(
    style: TextStyle,
    content: @Composable () -> Unit,
): @Composable () -> Unit = {
    ProvideTextStyle(style, content)
}
