/*
 * Ignores its argument and finishes the activity hosting the change-password fragment; requires
 * the fragment to be attached.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordFragment

class ChangePasswordFragmentFinishAction(private val fragment: ChangeTemporaryPasswordFragment) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        fragment.requireActivity().finish()
    }
}
