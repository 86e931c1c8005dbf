/*
 * Wraps the context in the SG_ButtonPrimary_Stop_Dn theme, so SGPrimaryButtonBase is built with
 * that style.
 */
package nz.co.belretro.droidbanking.styleguide.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import nz.co.belretro.droidbanking.R

class SGPrimaryButtonStopDn(context: Context, attrs: AttributeSet?) : SGPrimaryButtonBase(ContextThemeWrapper(context, R.style.SG_ButtonPrimary_Stop_Dn), attrs)
