/*
 * Draws one text cell in a row, with an optional 56dp square drawable slot placed before a column
 * that holds the text. When annotatedText is not null it is shown and text is ignored. Text color
 * and style default to values from AppTheme. The start padding of the text depends on whether a
 * drawable is present, so the text keeps a consistent inset either way.
 */
package cells.basedata

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.styleguide.cells.BaseDataCellDrawable
import app.styleguide.cells.BaseCellDrawableView
import app.theme2.AppTheme
import app.theme2.appTextStyle as defaultTextStyle

@Composable
fun BaseOneDataCell(
    modifier: Modifier = Modifier,
    text: String = "",
    annotatedText: AnnotatedString? = null,
    textColor: Color = AppTheme.colors().textPrimary,
    textStyle: TextStyle = AppTheme.typography().defaultTextStyle(),
    drawable: BaseDataCellDrawable? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The drawable slot is left out entirely when drawable is null, rather than kept as an
        // empty 56dp space. The fixed 56dp Column centers the drawable in both directions.
        if (drawable != null) {
            Column(
                modifier = Modifier.size(56.dp), verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BaseCellDrawableView(baseDataCellDrawable = drawable)
            }
        }
        Column(verticalArrangement = Arrangement.Top) {
            // Both branches use the same color, style and padding and differ only in which text
            // they pass.
            if (annotatedText != null) {
                // Start padding is 16dp without a drawable and 0dp with one, so the text sits
                // right after the 56dp slot. Top and bottom padding of 12dp each add 24dp to the
                // text height.
                Text(
                    text = annotatedText,
                    color = textColor,
                    style = textStyle,
                    modifier = Modifier.padding(
                        start = if (drawable == null) 16.dp else 0.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                )
            } else {
                Text(
                    text = text,
                    color = textColor,
                    style = textStyle,
                    modifier = Modifier.padding(
                        start = if (drawable == null) 16.dp else 0.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                )
            }
        }
    }
}
