/*
 * Hides the soft keyboard through the hosting activity, skipping the call when the fragment has no
 * activity.
 */
package transfer.callbacks

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class HideKeyboardAction(private val fragment: TransferFragment) : Function1<Void?, Unit> {

    override fun invoke(nothing: Void?) {
        val activity = fragment.activity
        if (activity != null) {
            ActivityUtils.hideKeyboard(activity)
        }
    }
}
