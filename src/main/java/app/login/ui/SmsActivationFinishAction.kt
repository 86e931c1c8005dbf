/*
 * Ignores its Boolean argument and finishes the activity hosting the SMS activation fragment.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment

class SmsActivationFinishAction(private val fragment: SMSActivationFragment) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        fragment.requireActivity().finish()
    }
}
