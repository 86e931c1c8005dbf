/*
 * Ignores its argument and attaches the view model's animation listener to the activity's status
 * panel.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity

class ChangePasswordActivityBindAction(private val activity: ChangeTemporaryPasswordActivity) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        activity.binding.statusPanel.addListener(activity.viewModel.animationListener)
    }
}
