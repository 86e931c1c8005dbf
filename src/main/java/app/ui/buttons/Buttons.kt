/*
 * Themed Compose Material buttons that share a 24 by 12 dp padding and the theme's button
 * typography. actionButton and secondaryButton only choose colors and hand everything else to
 * baseButton, which draws a filled Button with the small theme shape. flatButton draws a
 * TextButton with no background and only a colored label.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/**
 * Обычная кнопка с primary.
 */
@Composable
fun actionButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Only the two theme colors differ from secondaryButton; shape, padding and the label come
    // from baseButton.
    baseButton(
        backgroundColor = AppTheme.colors.primary,
        textColor = AppTheme.colors.onPrimary,
        text = text,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * The opt-in is needed for LocalMinimumTouchTargetEnforcement, which Material marks as
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun baseButton(
    backgroundColor: Color,
    textColor: Color,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // With enforcement off, the button is sized by its content and padding rather than padded out
    // to the minimum touch target. A null overlay stops dark-theme elevation from tinting
    // backgroundColor.
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement provides false,
        LocalElevationOverlay provides null
    ) {
        // Only backgroundColor is set in buttonColors, so the disabled colors stay at Material
        // defaults.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = AppTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor
            ),
            contentPadding = PaddingValues(
                horizontal = 24.dp,
                vertical = 12.dp
            )
        ) {
            // The explicit textColor takes the place of the button's content color, so the label
            // keeps this color even when disabled.
            Text(
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.button
            )
        }
    }
}

/**
 * textColor defaults to the theme primary color.
 */
@Composable
fun flatButton(
    text: String,
    textColor: Color = AppTheme.colors.primary,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        contentPadding = PaddingValues(
            horizontal = 24.dp,
            vertical = 12.dp
        )
    ) {
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.button
        )
    }
}

/**
 * Кнопка с secondary
 */
@Composable
fun secondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The label uses primary rather than onSecondary.
    baseButton(
        backgroundColor = AppTheme.colors.secondary,
        textColor = AppTheme.colors.primary,
        text = text,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick
    )
}
