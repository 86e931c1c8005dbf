package app.authrequest

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment

/**
 * Runs one of two actions: kind 0 resets the authentication request state of an
 * [AuthenticationRequestViewModel], any other kind navigates an [SMSActivationFragment] to the email screen.
 */
internal class DispatchRunnable(private val target: Any, private val kind: Int):
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A target whose type does not match its kind throws ClassCastException here.
                with((target as AuthenticationRequestViewModel).state) {
                    buttonsEnabled.set(false)
                    progressVisibility.set(View.VISIBLE)
                }
            }
            else -> {
                val fragment: Fragment = target as SMSActivationFragment
                fragment.fragmentManager
                // Action-only directions pass no arguments to the email screen.
                val directions : NavDirections = ActionOnlyNavDirections(R.id.action_smsFragment_to_emailFragment)
                // findNavController throws IllegalStateException if the fragment is not hosted in
                // a NavHost.
                fragment.findNavController().navigate(directions)
            }
        }
    }
}
