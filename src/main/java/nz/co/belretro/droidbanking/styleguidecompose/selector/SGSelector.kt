/*
 * Draws a selectable field: an optional leading label, then a bordered row of subtitle,
 * title-or-value and caption slots, then an optional detail line. Each slot passed in is wrapped
 * so it receives a content color, chosen for most slots by `selected` between an enabled and a
 * disabled variant. Leading, title, value and detail also get a text style. The border width and
 * color are derived from `selected` and `state`, and taps reach `action` only when the field is
 * selected and not read-only.
 */
package nz.co.belretro.droidbanking.styleguidecompose.selector

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import modifiers.indicatorBorder
import app.theme3.AppTheme
import app.theme3.ProvideBlueRipple

/**
 * `selected` acts as the enabled flag: false switches most slots to their disabled colors, picks
 * the disabled border and drops click handling. Detail color is the exception, since it comes from
 * `indicatorColor(state, selected)`.
 */
@Composable
fun SGSelector(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    readOnly: Boolean = false,
    action: () -> Unit = {},
    titleStyle: TextStyle = AppTheme.typography.label,
    subtitleStyle: TextStyle = AppTheme.typography.body,
    labelStyle: TextStyle = AppTheme.typography.placeholder,
    valueStyle: TextStyle = AppTheme.typography.helper,
    colors: SGSelectorDefaults.SelectorColors = SGSelectorDefaults.colors(),
    leading: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    caption: (@Composable () -> Unit)? = null,
    value: (@Composable () -> Unit)? = null,
    detail: (@Composable () -> Unit)? = null,
    state: SGSelectorDefaults.State = SGSelectorDefaults.State.Default,

    ) {
    // Each slot wrapper is built only for a non-null parameter, so the null checks in the layout
    // decide whether a slot, and its padding or spacer, appears at all.
    val leadingContent: (@Composable () -> Unit)? = if (leading != null) {
        @Composable {
            CompositionLocalProvider(
                LocalContentColor provides if (selected) colors.leadingColor else colors.disabledLeadingColor
            ) {
                // Leading content is styled with `titleStyle`, not `labelStyle`.
                ProvideTextStyle(titleStyle, leading)
            }
        }
    } else {
        null
    }
    val titleContent: (@Composable () -> Unit)? = if (title != null) {
        @Composable {
            CompositionLocalProvider(
                LocalContentColor provides if (selected) colors.titleColor else colors.disabledTitleColor
            ) {
                // The title slot uses `labelStyle`.
                ProvideTextStyle(labelStyle, title)
            }
        }
    } else {
        null
    }
    val valueContent: (@Composable () -> Unit)? = if (value != null) {
        @Composable {
            CompositionLocalProvider(
                LocalContentColor provides if (selected) colors.valueColor else colors.disabledValueColor
            ) {
                // The value slot uses `subtitleStyle`.
                ProvideTextStyle(subtitleStyle, value)
            }
        }
    } else {
        null
    }
    // Subtitle and caption get only a color, so they inherit whatever text style is current at
    // this point.
    val subtitleContent: (@Composable () -> Unit)? = if (subtitle != null) {
        @Composable {
            CompositionLocalProvider(
                LocalContentColor provides if (selected) colors.subtitleColor else colors.disabledSubtitleColor,
                content = subtitle
            )
        }
    } else {
        null
    }
    val captionContent: (@Composable () -> Unit)? = if (caption != null) {
        @Composable {
            CompositionLocalProvider(
                LocalContentColor provides if (selected) colors.captionColor else colors.disabledCaptionColor,
                content = caption
            )
        }
    } else {
        null
    }
    val detailContent: (@Composable () -> Unit)? = if (detail != null) {
        @Composable {
            CompositionLocalProvider(
                LocalContentColor provides colors.indicatorColor(state, selected)
            ) {
                ProvideTextStyle(valueStyle, detail)
            }
        }
    } else {
        null
    }

    Column(
        modifier = modifier,
    ) {
        // The ripple and click area cover the leading label and the bordered row. The detail below
        // sits outside both.
        ProvideBlueRipple {
            Column(
                modifier = if (selected && !readOnly) {
                    Modifier.clickable { action() }
                } else {
                    Modifier
                }
            ) {
                if (leadingContent != null) {
                    Box(
                        modifier = Modifier.padding(bottom = 4.dp),
                    ) {
                        leadingContent()
                    }
                }
                // With selected=false the state is ignored and the disabled color is used. With
                // selected=true and state Default, the normal width and default color are used.
                // Any other state uses `focusedBorderWidth` with the indicator color.
                val border = when {
                    !selected -> Pair(SGSelectorDefaults.borderWidth, colors.disabledBorderColor)
                    state == SGSelectorDefaults.State.Default -> Pair(SGSelectorDefaults.borderWidth, colors.defaultBorderColor)
                    else -> Pair(SGSelectorDefaults.focusedBorderWidth, colors.indicatorColor(state, selected))
                }
                val borderStroke = BorderStroke(border.first, border.second)
                Column(
                    modifier = Modifier.indicatorBorder(borderStroke)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 8dp gap is added only together with the subtitle, so an absent
                        // subtitle leaves no leading space.
                        if (subtitleContent != null) {
                            subtitleContent()
                            Spacer(modifier = Modifier.width(8.dp))
                        }

                        // `weight(1f)` gives the middle box all width left between subtitle and
                        // caption. The minimum height keeps the row from collapsing when neither
                        // title nor value is given.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .defaultMinSize(minHeight = SGSelectorDefaults.minHeight)
                        ) {
                            // The title is shown while there is no value.
                            if (valueContent == null) {
                                // When both value and title are null, the box stays empty but
                                // still keeps its minimum height.
                                if (titleContent != null) {
                                    titleContent()
                                }
                            } else {
                                valueContent()
                            }
                        }

                        if (captionContent != null) {
                            Spacer(modifier = Modifier.width(8.dp))
                            captionContent()
                        }
                    }
                    // This 4dp spacer is inside the column that `indicatorBorder` is applied to,
                    // below the row.
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
        // The detail sits outside the clickable column, so tapping it does not call `action`.
        if (detailContent != null) {
            Box(
                modifier = Modifier.padding(top = 4.dp),
            ) {
                detailContent()
            }
        }
    }
}
