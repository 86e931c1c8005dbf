/*
 * Splits a string at '*' bullet markers and stacks the pieces in a column, one row per piece. Each
 * row has a fixed-width column holding a centered bullet glyph, then the piece's text, which wraps
 * in the rest of the row's width.
 */
package managedocuments.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/** Text written as a markdown bullet list, drawn as bulleted rows. */
object MarkdownBulletListText {
@Composable
fun bulletList(
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.textStyle,
    color: Color = AppTheme.colors.text,
    bulletWidth: Dp = 20.dp,
    bottomPadding: Dp = 0.dp,
    text: String
) {
    // Matches a '*' bullet marker followed by whitespace, at the start of the text or after a line break
    val bulletRegex = """(^|[\r\n])\*\s""".toRegex()
    // Splitting "* a\n* b" gives "", "a" and "b", and the filter drops the empty leading piece,
    // leaving two rows. Text with no marker becomes a single bulleted row, and empty text gives no
    // rows.
    val parts = text.split(bulletRegex)
        .filter { it != "" }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // bottomPadding goes below every row, including the last.
        parts.forEach { part ->
            Row(
                modifier = Modifier.padding(bottom = bottomPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Centering the glyph places the dot in the middle of the bulletWidth column.
                val bulletStyle = style.copy(textAlign = TextAlign.Center)
                Text(
                    text = "•",
                    modifier = Modifier.width(bulletWidth),
                    color = color,
                    style = bulletStyle
                )

                // weight(1f) gives this text all the row width left after the bullet column, so
                // wrapped lines stay indented beside the bullet.
                Text(
                    text = part,
                    modifier = Modifier.weight(1f),
                    color = color,
                    style = style
                )
            }
        }
    }
}
}
