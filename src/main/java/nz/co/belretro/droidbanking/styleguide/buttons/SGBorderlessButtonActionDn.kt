/*
 * Wraps the context in the SG_ButtonBorderless_Action_Dn theme for the superclass, then sets the
 * button's letter spacing from a dimension resource.
 */
package nz.co.belretro.droidbanking.styleguide.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import nz.co.belretro.droidbanking.R

class SGBorderlessButtonActionDn @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    SGBorderlessButton(ContextThemeWrapper(context, R.style.SG_ButtonBorderless_Action_Dn), attrs, defStyle) {
    init {
        val value = TypedValue()
        // Passing true resolves resource references before the value is read as a float.
        resources.getValue(R.dimen.SG_TextSpacing_Normal, value, true)
        letterSpacing = value.float
    }
}
