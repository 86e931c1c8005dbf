/*
 * Ignores its Boolean argument, even null, and navigates from the device activation setup fragment
 * to the SMS fragment through an action id that carries no arguments.
 */
package app.login.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.slowlogin.ui.DeviceActivationSetupFragment

class DeviceActivationSmsNavAction(private val fragment: DeviceActivationSetupFragment) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        val directions = ActionOnlyNavDirections(R.id.action_deviceActivationSetupFragment_to_smsFragment)
        fragment.findNavController().navigate(directions)
    }
}
