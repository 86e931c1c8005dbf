/*
 * Draws a rounded, bordered box around any content so it acts as one radio option. The border
 * colour is chosen from the enabled and selected state and animated only while enabled. A
 * selectable modifier is attached only when a click handler exists and the control is enabled, and
 * the box is drawn inside ProvideBlueRipple.
 */
package app.ui.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme3.ProvideBlueRipple
import app.theme3.getMaterialColors

/**
 * Colours arrive as the raw Long bits of Compose Color values and are turned back with toULong, so
 * the theme defaults round-trip unchanged.
 */
@Composable
fun SingleSelect(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: (() -> Unit)?,
    colors: SingleSelectColors =
        SingleSelectColors(
            getMaterialColors().primary.value.toLong(),
            getMaterialColors().outline.value.toLong(),
            getMaterialColors().outlineVariant.value.toLong()
        ),
    content: @Composable () -> Unit
) {
    val targetBorderColor =
        when {
            !enabled -> Color(colors.disabledColor.toULong())
            selected -> Color(colors.selectedColor.toULong())
            else -> Color(colors.unselectedColor.toULong())
        }
    // Border colour changes are animated only while the control is enabled
    val border =
        if (enabled) {
            val animatedBorderColor by
                animateColorAsState(
                    targetValue = targetBorderColor,
                    animationSpec = tween(100),
                    label = "SingleSelectBorder"
                )
            animatedBorderColor
        } else {
            // This branch returns the current target directly, so a disabled control changes
            // colour at once with no tween.
            rememberUpdatedState(targetBorderColor).value
        }

    val shape = RoundedCornerShape(8.dp)
    val selectableModifier =
        if (onClick != null && enabled)
            Modifier.selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
        else Modifier
    // Clipping comes first so the border and ripple follow the 8dp rounded shape. Border width
    // switches between two and one dp on selection.
    val modifierFinal =
        modifier
            .clip(shape)
            .border(
                if (selected) SelectDimens.twoDp.dp else SelectDimens.oneDp.dp,
                border,
                shape
            )
            .then(selectableModifier)
    ProvideBlueRipple {
        Box(modifier = modifierFinal, contentAlignment = Alignment.Center) { content() }
    }
}
