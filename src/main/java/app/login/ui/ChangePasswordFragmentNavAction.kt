/*
 * Ignores its argument and navigates from the change-password fragment to the device activation
 * setup fragment by action id alone. ActionOnlyNavDirections carries no arguments, so the
 * destination receives an empty bundle.
 */
package app.login.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordFragment

class ChangePasswordFragmentNavAction(private val fragment: ChangeTemporaryPasswordFragment) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        val directions = ActionOnlyNavDirections(R.id.action_changeTemporaryPasswordFragment_to_deviceActivationSetupFragment)
        fragment.findNavController().navigate(directions)
    }
}
