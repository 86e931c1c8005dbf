/*
 * Hides the soft keyboard of the verify fragment's activity, ignoring its argument.
 */
package app.calsavan

import android.app.Activity
import app.media.ActivityUtils
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanVerifyFragment

/** Hides the keyboard */
class VerifyHideKeyboardAction(
    val fragment: CalsaVanVerifyFragment
) : (Void?) -> Unit {

    override fun invoke(ignored: Void?) {
        // Throws if the fragment has no activity.
        ActivityUtils.hideKeyboard(fragment.activity as Activity)
    }
}
