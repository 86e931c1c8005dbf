/*
 * Wraps the context in the SG_ButtonSecondary_Go_Dn theme, so SGPrimaryButtonBase is built with
 * that style.
 */
package nz.co.belretro.droidbanking.styleguide.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import nz.co.belretro.droidbanking.R

class SGSecondaryButtonGoDn(context: Context, attrs: AttributeSet?) : SGPrimaryButtonBase(ContextThemeWrapper(context, R.style.SG_ButtonSecondary_Go_Dn), attrs)
