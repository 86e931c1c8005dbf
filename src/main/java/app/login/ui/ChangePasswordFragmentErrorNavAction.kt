/*
 * On an authentication error, wraps it in ChangePasswordErrorNavDirections and asks the fragment's
 * navigation controller to move to the login error fragment with that error as its argument.
 */
package app.login.ui

import androidx.navigation.fragment.findNavController

import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordFragment

class ChangePasswordFragmentErrorNavAction(private val fragment: ChangeTemporaryPasswordFragment) : Function1<AuthenticationError, Unit> {
    override fun invoke(error: AuthenticationError) {
        val directions = ChangePasswordErrorNavDirections(error)
        fragment.findNavController().navigate(directions)
    }
}
