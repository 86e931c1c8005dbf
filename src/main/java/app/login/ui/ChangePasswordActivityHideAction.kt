/*
 * Ignores its argument and hides the soft keyboard for the change-password activity through the
 * shared activity utilities.
 */
package app.login.ui

import app.media.ActivityUtils
import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity

class ChangePasswordActivityHideAction(private val activity: ChangeTemporaryPasswordActivity) : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
        ActivityUtils.hideKeyboard(activity)
    }
}
