/*
 * Ignores its argument and attaches a new AnimationEndListener, whose end callback does nothing,
 * to the SMS fragment's status panel.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment

class SmsActivationBindingListener(private val fragment: SMSActivationFragment) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        fragment.binding.statusPanel.addListener(AnimationEndListener())
    }
}
