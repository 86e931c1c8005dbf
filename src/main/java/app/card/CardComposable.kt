/*
 * Draws a themed Material card that is always clickable and pads its content by 16dp. It shifts
 * between a raised look and an outlined look based on highlighted and the theme palette.
 */
package app.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card as MaterialCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
public fun Card(
    highlighted: Boolean = true,
    elevation: Dp = 4.dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = NoOpAction,
    content: @Composable () -> Unit,
) {
    val theme = AppTheme.current
    // The shadow appears only for highlighted cards on a light palette. For example, a highlighted
    // card on a dark palette gets 0.dp.
    val cardElevation =
        if (highlighted && theme.palette.isLight) 2.dp else 0.dp
    // The border is the inverse of the shadow: it is 2.dp only when the card is not highlighted.
    val stroke =
        BorderStroke(
            if (!highlighted) 2.dp else 0.dp,
            theme.border
        )
    val background = theme.surface
    // The elevation parameter sets the corner radius here, while the shadow comes from
    // cardElevation.
    MaterialCard(
        modifier = modifier.clickable(onClick = { onClick() },),
        shape = RoundedCornerShape(elevation),
        backgroundColor = background,
        border = stroke,
        elevation = cardElevation,
    ) {
        Box(
            modifier = Modifier.padding(16.dp),
            content = {content()},
        )
    }
}
