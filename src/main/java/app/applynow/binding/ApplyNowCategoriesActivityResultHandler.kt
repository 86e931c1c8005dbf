/*
 * Turns a view-model IntentRequestCode into the fragment's startActivityForResult call, passing
 * its intent and request code so the result returns to that fragment.
 */
package app.applynow.binding

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowBaseViewModel.IntentRequestCode
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment

class ApplyNowCategoriesActivityResultHandler(private val fragment: ApplyNowCategoriesFragment) : (IntentRequestCode) -> Unit {
    override fun invoke(requestCode: IntentRequestCode) {
        fragment.startActivityForResult(requestCode.intent, requestCode.requestCode)
    }
}
