/*
 * Renders a label and a value on one line, with an optional icon after the label, and picks its
 * layout from the system font scale. The font scale is read once from LocalConfiguration. At 2 or
 * above, the value is stacked under a row holding the label and icon. Below that, the label, icon
 * and value sit side by side. Styles and colors default to AppTheme values, so callers only need
 * to pass the two strings.
 */
package ui.cells.twodata

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun BaseTwoDataCell(
    modifier: Modifier = Modifier,
    leftText: String,
    rightText: String,
    iconRes: Int? = null,
    contentDescription: String = "",
    leftTextStyle: TextStyle = AppTheme.typography.textStyle,
    rightTextStyle: TextStyle = AppTheme.typography.textStyle,
    leftTextColor: Color = AppTheme.colors.primary,
    rightTextColor: Color = AppTheme.colors.primary,
) {
    // fontScale is the user's text size multiplier, for example 1.0 at default size; any value of
    // 2.0 or more selects the stacked layout below.
    val fontScale = LocalConfiguration.current.fontScale
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a very large font scale the right value moves below the left one
        if (fontScale >= 2f) {
            // Stacking the label row and the value top to bottom gives the value the full width of
            // the column instead of a shared half.
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives the label whatever width the icon leaves, so long text
                    // wraps instead of pushing the icon out of the row.
                    Text(
                        text = leftText,
                        modifier = Modifier.weight(1f),
                        color = leftTextColor,
                        style = leftTextStyle
                    )
                    // When iconRes is null, no image is composed and the label fills the row
                    // alone; contentDescription is used only by this image.
                    if (iconRes != null) {
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = contentDescription,
                            modifier = Modifier.align(Alignment.Top)
                                .padding(4.dp)
                        )
                    }
                }

                Text(
                    text = rightText,
                    color = rightTextColor,
                    style = rightTextStyle
                )
            }
        } else {
            // fillMaxWidth makes the two weighted texts below split the whole available width
            // rather than only what their content needs.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = leftText,
                    modifier = Modifier.weight(1f),
                    color = leftTextColor,
                    style = leftTextStyle
                )
                if (iconRes != null) {
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = contentDescription,
                        modifier = Modifier.align(Alignment.Top)
                            .padding(4.dp)
                    )
                }

                // Both texts are weighted 1f, so the label and the value each get half of the
                // width left after the icon. For example, 300 dp minus a 32 dp icon gives 134 dp
                // each. wrapContentWidth(End) then pushes the value to the right edge of its half.
                Text(
                    text = rightText,
                    color = rightTextColor,
                    style = rightTextStyle,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentWidth(Alignment.End)
                )
            }
        }
    }
}
