/*
 * Ignores its argument and finishes the change-password activity when invoked.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity

class ChangePasswordActivityFinishAction(private val activity: ChangeTemporaryPasswordActivity) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        activity.finish()
    }
}
