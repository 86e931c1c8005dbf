/*
 * Starts the given intent from the fragment's host activity and then finishes that activity; both
 * calls require the fragment to be attached.
 */
package app.login.ui

import android.content.Intent

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordFragment

class ChangePasswordFragmentStartIntentAction(private val fragment: ChangeTemporaryPasswordFragment) : Function1<Intent?, Unit> {
    override fun invoke(intent: Intent?) {
        fragment.requireActivity().startActivity(intent)
        fragment.requireActivity().finish()
    }
}
