/*
 * Callback that hides the soft keyboard for the fragment's activity; the cast throws if the
 * fragment has no activity when it runs.
 */
package app.customerdetails.callbacks

import android.app.Activity
import app.media.ActivityUtils
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsHideKeyboardAction(
        private val fragment: ContactDetailsFragment
) : (Void?) -> Unit {

    override fun invoke(param: Void?) {
        ActivityUtils.hideKeyboard(fragment.activity as Activity)
    }
}
