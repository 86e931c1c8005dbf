/*
 * Ignores its argument and attaches the view model's animation listener to the fragment binding's
 * status panel, mirroring the activity bind action.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordFragment

class ChangePasswordFragmentAdapterAction(private val fragment: ChangeTemporaryPasswordFragment) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        fragment.binding.statusPanel.addListener(fragment.viewModel.animationListener)
    }
}
