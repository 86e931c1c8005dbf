/*
 * On an authentication error, starts the login error activity with an intent built from that error
 * and this activity, then finishes this activity so it leaves the back stack.
 */
package app.login.ui

import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity

class ChangePasswordActivityErrorAction(private val activity: ChangeTemporaryPasswordActivity) : Function1<AuthenticationError, Unit> {
    override fun invoke(error: AuthenticationError) {
        activity.startActivity(LoginErrorActivity.IntentFactory.createIntent(error, activity))
        activity.finish()
    }
}
