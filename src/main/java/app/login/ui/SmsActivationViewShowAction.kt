/*
 * Ignores its Boolean argument and hides the soft keyboard via the fragment's root view; does
 * nothing when that view is not yet or no longer created.
 */
package app.login.ui

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment

class SmsActivationViewShowAction(private val fragment: SMSActivationFragment) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        fragment.view?.let {
            ActivityUtils.hideKeyboard(it)
        }
    }
}
