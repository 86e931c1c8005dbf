/*
 * Hides the soft keyboard for the agree-terms activity whenever invoked, and ignores its Void?
 * argument.
 */
package app.rollover.callbacks

import app.media.ActivityUtils
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class AgreeTermsHideKeyboard(
    val activity: RolloverAgreeTermsActivity,
) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(v: Void?) {
        ActivityUtils.hideKeyboard(activity)
    }
}
