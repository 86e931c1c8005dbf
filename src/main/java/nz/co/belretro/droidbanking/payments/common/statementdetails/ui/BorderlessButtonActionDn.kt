/*
 * Borderless action button that applies the BorderlessButtonAction_Dn theme overlay by wrapping
 * the context before the superclass sees it, then sets letter spacing and minimum height from
 * dimension resources.
 */
package nz.co.belretro.droidbanking.payments.common.statementdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.compose.runtime.internal.StabilityInferred
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButton

@StabilityInferred(parameters = 1)
internal class BorderlessButtonActionDn(context: Context, attrs: AttributeSet?) :
    SGBorderlessButton(
        ContextThemeWrapper(
            context,
            R.style.BorderlessButtonAction_Dn
        ),
        attrs
    ) {

    init {
        // value.float reads the resource as a plain float rather than a scaled pixel size, which
        // suits letterSpacing because it is measured in ems.
        val value = TypedValue()
        resources.getValue(
            R.dimen.SG_TextSpacing_Normal,
            value,
            true
        )
        letterSpacing = value.float
        minHeight = resources.getDimensionPixelOffset(R.dimen.SG_Space6)
    }
}
