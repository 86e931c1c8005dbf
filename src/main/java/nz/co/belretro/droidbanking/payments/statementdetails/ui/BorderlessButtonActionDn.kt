/*
 * Borderless button that wraps its context in a dedicated theme overlay, then reads the shared
 * style-guide letter spacing and minimum height from resources during construction.
 */
package nz.co.belretro.droidbanking.payments.statementdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButton

class BorderlessButtonActionDn(context: Context, attributeSet: AttributeSet?) :
    SGBorderlessButton(ContextThemeWrapper(context, R.style.BorderlessButtonAction_Dn), attributeSet) {

    init {
        val textSpacing = run {
            val resourceID = nz.co.belretro.droidbanking.R.dimen.SG_TextSpacing_Normal
            // Reading .float assumes the resource is stored as a plain float. A dimension-typed
            // value would not convert correctly.
            TypedValue().apply { resources.getValue(resourceID, this, true) }.float
        }
        letterSpacing = textSpacing

        minHeight = resources.getDimensionPixelOffset(nz.co.belretro.droidbanking.R.dimen.SG_Space6)
    }
}
