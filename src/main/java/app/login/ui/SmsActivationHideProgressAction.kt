package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment

class SmsActivationHideProgressAction(private val fragment: SMSActivationFragment) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        // The argument is ignored; this only hides the status panel's progress indicator.
        fragment.binding.statusPanel.setLoadingIndicatorVisible(false)
    }
}
