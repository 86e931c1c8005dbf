/*
 * Turns an IntentRequestCode into startActivityForResult on the offers activity, so the result
 * comes back to that activity under the given request code.
 */
package app.applynow.binding

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowBaseViewModel.IntentRequestCode
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity

class ApplyNowOffersActivityResultLauncher(private val activity: ApplyNowOffersActivity) : (IntentRequestCode) -> Unit {
    override fun invoke(requestCode: IntentRequestCode) {
        activity.startActivityForResult(requestCode.intent, requestCode.requestCode)
    }
}
