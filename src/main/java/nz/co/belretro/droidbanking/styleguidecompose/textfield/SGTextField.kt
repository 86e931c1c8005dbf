package nz.co.belretro.droidbanking.styleguidecompose.textfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import styleguide.BorderStrokeDrawLambda
import app.theme3.typography

/**
 * A text field is a component that allows users to enter text.
 *
 * @param value Updated value of the text field
 * @param onValueChange Callback called when something updates the text field value
 * @param modifier - modifiers to apply to the field
 * @param enabled - whether the field can be edited by the user
 * @param readOnly - whether the field can be edited but not by the user
 * @param labelStyle TextStyle of label text element at the top of text field
 * @param textStyle TextStyle of the text element
 * @param placeholderStyle TextStyle of the placeholder element
 * @param supportingStyle TextStyle of the supporting text element
 * @param label Optional label text at the top
 * @param placeholder Optional placeholder shown when no input has been made
 * @param leading Optional supporting element at the start of the text field
 * @param trailing Optional supporting element at the end of the text field
 * @param supporting Optional supporting text at the bottom of the text field
 * @param state State of the field
 * @param visualTransformation - the visual transformation to apply to the input
 * @param keyboardOptions - keyboard options like Password, etc
 * @param keyboardActions - keyboard actions like done, go, etc
 * @param singleLine - whether the field is limited to a single line
 * @param maxLines - maximum number of lines allowed
 * @param minLines - minimum number of lines
 * @param interactionSource - interaction stream of the event
 * @param colors - colors for all parts of this text field
 * @param onTextLayout - callback for the text layout
 */
@Composable
fun SGTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    labelStyle: TextStyle = typography(6).label,
    textStyle: TextStyle = typography(6).input,
    placeholderStyle: TextStyle = typography(6).placeholder,
    supportingStyle: TextStyle = typography(6).supporting,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    supporting: @Composable (() -> Unit)? = null,
    state: SGTextFieldDefaults.State = SGTextFieldDefaults.State.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SGTextFieldDefaults.Colors = SGTextFieldDefaults.colors(),
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Wrapping each slot with let keeps a null slot null, so SGDecorationBox skips it along with
    // its padding. The label color depends only on enabled, never on state.
    val labelColored: @Composable (() -> Unit)? =
        label?.let {
            @Composable {
                CompositionLocalProvider(
                    LocalContentColor provides if (enabled) {
                        colors.labelColor
                    } else {
                        colors.disabledLabelColor
                    }
                ) {
                    // ProvideTextStyle merges labelStyle into the current style, so the label text
                    // picks up this style and the content color above unless it sets its own.
                    ProvideTextStyle(value = labelStyle, content = it)
                }
            }
        }
    val placeholderColored: @Composable (() -> Unit)? =
        placeholder?.let {
            @Composable {
                CompositionLocalProvider(
                    LocalContentColor provides if (enabled) {
                        colors.placeholderColor
                    } else {
                        colors.disabledPlaceholderColor
                    }
                ) {
                    // The placeholder is colored and styled separately from the input text, so it
                    // can differ from colors.textColor.
                    ProvideTextStyle(value = placeholderStyle, content = it)
                }
            }
        }
    // Leading and trailing get only a content color and no text style, so icons inside them
    // inherit the enabled or disabled tint.
    val leadingColored: @Composable (() -> Unit)? =
        leading?.let {
            @Composable {
                CompositionLocalProvider(
                    LocalContentColor provides if (enabled) {
                        colors.leadingColor
                    } else {
                        colors.disabledLeadingColor
                    },
                    content = it
                )
            }
        }
    val trailingColored: @Composable (() -> Unit)? =
        trailing?.let {
            @Composable {
                CompositionLocalProvider(
                    LocalContentColor provides if (enabled) {
                        colors.trailingColor
                    } else {
                        colors.disabledTrailingColor
                    },
                    content = it
                )
            }
        }
    // Unlike the other slots, supporting text is colored by stateColor(state, enabled), so it
    // follows the field state as well as enabled.
    val supportingColored: @Composable (() -> Unit)? =
        supporting?.let {
            @Composable {
                CompositionLocalProvider(
                    LocalContentColor provides colors.stateColor(state, enabled)
                ) {
                    ProvideTextStyle(value = supportingStyle, content = it)
                }
            }
        }

    // A color set on textStyle always wins, even when the field is disabled. Only an unspecified
    // color falls back to the enabled or disabled text color.
    var colorText = textStyle.color
    // if we do not explicitly declare color, we use the colors determined by various states
    if (colorText == Color.Unspecified) {
        colorText = when {
            enabled.not() -> colors.disabledTextColor
            else -> colors.textColor
        }
    }
    // The merge replaces only the color, so font, size and the rest of textStyle are kept.
    val mergedTextStyle = textStyle.merge(TextStyle(color = colorText))
    val isFocused by interactionSource.collectIsFocusedAsState()

    // eventual main text
    BasicTextField(
        value = value,
        modifier = modifier.minimumInteractiveComponentSize(),
        onValueChange = onValueChange,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        onTextLayout = {
            onTextLayout(it)
        },
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor),
        decorationBox = {
            val borderColor =
                when {
                    enabled.not() ->
                        // Note: if in case of the disabled mode, NO REGARD to state!
                        colors.disabledBorderColor
                    else ->
                        when (state) {
                            // Default state follows focus; other states use the state color
                            SGTextFieldDefaults.State.Default ->
                                if (isFocused) colors.focusedBorderColor else colors.unfocusedBorderColor
                            else ->
                                colors.stateColor(state, enabled)
                        }
                }
            val border = BorderStroke(
                width = if (enabled && (isFocused || state != SGTextFieldDefaults.State.Default)) {
                    // The thicker width applies only when enabled and either focused or in a
                    // non-Default state. A disabled field always gets the thin border.
                    SGTextFieldDefaults.FocusedBorderWidth
                } else {
                    SGTextFieldDefaults.UnfocusedBorderWidth
                },
                color = borderColor
            )
            SGDecorationBox(
                value = value,
                border = border,
                label = labelColored,
                leading = leadingColored,
                placeholder = placeholderColored,
                trailing = trailingColored,
                supporting = supportingColored,
                content = it
            )
        }
    )
}

/**
 * Lays out, top to bottom: an optional label, a bordered area holding the input row, and optional
 * supporting text. Only the middle area carries the border.
 */
@Composable
fun SGDecorationBox(
    value: String,
    border: BorderStroke,
    label: @Composable (() -> Unit)?,
    leading: @Composable (() -> Unit)?,
    placeholder: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    supporting: @Composable (() -> Unit)?,
    content: @Composable () -> Unit
) {
    Column {
        if (label != null) {
            Box(
                modifier = Modifier.padding(bottom = 4.dp)
            ) {
                label()
            }
        }
        // The border is drawn around the input row and the spacer below it, not around the label
        // or supporting text.
        Column(
            modifier = Modifier.drawWithContent(
                BorderStrokeDrawLambda(border.width, border)
            )
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (leading != null) {
                    Box(
                        modifier = Modifier.padding(end = 8.dp)
                    ) {
                        leading()
                    }
                }
                // weight(1f) gives the input all the width left after leading and trailing, which
                // keeps trailing at the end of the row.
                Box(modifier = Modifier.weight(1f)) {
                    // This checks the raw value, not the visually transformed text. A
                    // transformation that shows characters for an empty value would still show the
                    // placeholder under them.
                    if (value.isEmpty()) {
                        if (placeholder != null) {
                            placeholder()
                        }
                    }
                    // The input is drawn after the placeholder in the same Box, so it sits on top
                    // and keeps the cursor visible while the placeholder shows.
                    content()
                }
                if (trailing != null) {
                    Box(
                        modifier = Modifier.padding(start = 8.dp)
                    ) {
                        trailing()
                    }
                }
            }
            // This adds 6dp between the text row and the bottom of the bordered area.
            Spacer(modifier = Modifier.height(6.dp))
        }
        // With no supporting slot, the 4dp gap is left out too, so the field ends at the border
        // area.
        if (supporting != null) {
            Box(
                modifier = Modifier.padding(top = 4.dp)
            ) {
                supporting()
            }
        }
    }
}
