/*
 * Draws a labelled account-picker field in Compose. A caption sits on top, then a rounded card
 * that shows the caller's content or, when none is given, an add-icon placeholder, then optional
 * supporting text below. The `selected` flag decides whether the card is clickable and whether
 * selected or unselected colours are used for the label, placeholder text and icon tile. The
 * `state` value picks the card outline: a soft shadow for Default, a 2dp coloured border
 * otherwise. That same border colour also tints the supporting text.
 */
package nz.co.belretro.droidbanking.styleguidecompose.accountselector

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme3.ProvideBlueRipple
import app.theme3.getTypography
import nz.co.belretro.droidbanking.R

@Composable
fun SGAccountSelector(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    onClick: () -> Unit = {},
    label: @Composable () -> Unit,
    placeholder: @Composable () -> Unit,
    content: @Composable (() -> Unit)? = null,
    supportingContent: @Composable (() -> Unit)? = null,
    labelStyle: TextStyle = getTypography().labelStyle,
    placeholderStyle: TextStyle = getTypography().placeholderStyle,
    supportingStyle: TextStyle = getTypography().supportingStyle,
    state: SGAccountSelectorDefaults.State = SGAccountSelectorDefaults.State.Default,
    colors: SGAccountSelectorDefaults.AccountSelectorColors = SGAccountSelectorDefaults.colors()
) {

    // Everything is composed inside ProvideBlueRipple, so the card's press feedback comes from
    // whatever that wrapper provides.
    ProvideBlueRipple {
        val shape = RoundedCornerShape(4.dp)

        // Computed once from both state and selected, then reused for the border stroke and the
        // supporting text colour, so changing borderColor affects both.
        val focusBorderColors = colors.borderColor(state, selected)
        val shadowColor = colors.shadowColor
        val backgroundColor = colors.background
        // Only one outline applies. Default gets an unclipped 2dp shadow in shadowColor, and every
        // other state gets a 2dp border in focusBorderColors with no shadow.
        val borderOrShadowModifier = if (state == SGAccountSelectorDefaults.State.Default) {
            Modifier
                .shadow(
                    elevation = 2.dp,
                    shape = shape,
                    clip = false,
                    ambientColor = shadowColor,
                    spotColor = shadowColor

                )
        } else {
            Modifier.border(
                border = BorderStroke(2.dp, focusBorderColors),
                shape = shape
            )
        }

        // The background is chained after the shadow or border with the same shape, so the fill
        // keeps the 4dp rounded corners.
        val shadowBoxModifier = borderOrShadowModifier
            .background(
                color = backgroundColor,
                shape = shape
            )

        // An unselected card gets no click modifier at all, so onClick never fires while selected
        // is false.
        val clickable = if (selected) {
            Modifier.clickable(onClick = onClick)
        } else {
            Modifier
        }

        // mergeDescendants lets accessibility services read the label, card and supporting text as
        // a single node.
        Column(
            modifier = modifier.semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier.padding(
                    bottom = 4.dp,
                )
            ) {
                CompositionLocalProvider(
                    LocalContentColor provides
                        if (selected) {
                            colors.selectedLabelColor
                        } else {
                            colors.unselectedLabelColor
                        }
                ) {
                    // The label picks up labelStyle and the selected or unselected label colour
                    // from the two providers around it.
                    ProvideTextStyle(value = labelStyle, content = label)
                }
            }

            // The click modifier comes after the decoration, so the whole shaped card is the touch
            // target, and the 16dp padding below sits inside it.
            Box(
                modifier = shadowBoxModifier.then(clickable)
            ) {
                Box(modifier = Modifier.padding(16.dp)) {
                    // invoke() returns Unit, which is never null, so the elvis reaches Placeholder
                    // only when content is null. For example, with content null and selected
                    // false, the placeholder text uses unselectedPlaceholderColor next to a dimmed
                    // icon.
                    content?.invoke() ?: Placeholder(
                        content = {
                            CompositionLocalProvider(
                                LocalContentColor provides
                                    if (selected) {
                                        colors.selectedPlaceholderColor
                                    } else {
                                        colors.unselectedPlaceholderColor
                                    }
                            ) {
                                ProvideTextStyle(
                                    value = placeholderStyle,
                                    content = placeholder
                                )
                            }
                        },
                        selected = selected,
                        colors = colors
                    )
                }
            }

            // When supportingContent is null the whole block is skipped, including its 4dp top
            // gap.
            if (supportingContent != null) {
                // Supporting text
                Box(
                    modifier = Modifier.padding(
                        top = 4.dp
                    )
                ) {
                    CompositionLocalProvider(
                        LocalContentColor provides focusBorderColors
                    ) {
                        ProvideTextStyle(value = supportingStyle, content = supportingContent)
                    }
                }
            }
        }
    }
}

/**
 * Lays out a 40dp rounded icon tile followed by the caller's text. Its tile colour and icon
 * opacity switch on selected.
 */
@Composable
fun Placeholder(
    content: @Composable () -> Unit,
    selected: Boolean,
    colors: SGAccountSelectorDefaults.AccountSelectorColors
) {
    val backgroundColor =
        if (selected) colors.selectedIconBackground else colors.unselectedIconBackground

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon has no content description, so it is left unannounced by accessibility
            // services. When unselected it is drawn at ContentAlpha.disabled instead of full
            // opacity.
            Image(
                painter = painterResource(id = R.drawable.sg_icon_add_dn),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                alpha = if (selected) {
                    1f
                } else {
                    ContentAlpha.disabled
                }
            )
        }
        // weight(1f) gives the text all width left after the 40dp tile. CenterVertically overrides
        // the Row's Top alignment for this child only, centring the text against the tile.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
                .align(
                    Alignment.CenterVertically
                )
        ) {
            content()
        }
    }
}
