/*
 * Ignores its Boolean argument, null included, and finishes the activity hosting the device
 * activation setup fragment.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.DeviceActivationSetupFragment

class DeviceActivationFinishAction(private val fragment: DeviceActivationSetupFragment) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        fragment.requireActivity().finish()
    }
}
