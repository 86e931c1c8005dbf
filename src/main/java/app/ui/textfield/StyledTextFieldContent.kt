/*
 * Acts as a Compose content lambda: each invocation passes the stored suffix, border stroke and
 * six composable slot lambdas unchanged to SGTextField.decorationBox, together with the invoking
 * composer and the stored change flags.
 */
package app.ui.textfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import nz.co.belretro.droidbanking.styleguidecompose.textfield.SGTextField

/**
 * Recomposes the styled text field with the captured arguments.
 */
class StyledTextFieldContent(
    private val contentSuffix: String,
    private val shape: BorderStroke,
    private val onClick: Function2<Composer, Int, Unit>,
    private val icon: Function2<Composer, Int, Unit>,
    private val placeholder: Function2<Composer, Int, Unit>,
    private val backgroundColor: Function2<Composer, Int, Unit>,
    private val contentColor: Function2<Composer, Int, Unit>,
    private val leading: Function2<Composer, Int, Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // ORs in bit 0, which Compose reads as forcing the call to run instead of being skipped,
        // then passes the result through updateChangedFlags.
        SGTextField.decorationBox(
            contentSuffix = contentSuffix,
            shape = shape,
            onClick = onClick,
            icon = icon,
            placeholder = placeholder,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            leading = leading,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
