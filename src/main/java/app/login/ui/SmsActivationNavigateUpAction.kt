/*
 * Clears every pending callback and message on the fragment's handler, such as delayed dispatches,
 * before navigating up, so none of them runs after the fragment is left.
 */
package app.login.ui

import androidx.navigation.fragment.findNavController

import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment

class SmsActivationNavigateUpAction(private val fragment: SMSActivationFragment) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        fragment.handler.removeCallbacksAndMessages(null)
        fragment.findNavController().navigateUp()
    }
}
