/*
 * Starts the given intent from the change-password activity, then finishes that activity so the
 * new screen replaces it.
 */
package app.login.ui

import android.content.Intent

import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity

class ChangePasswordActivityStartIntentAction(private val activity: ChangeTemporaryPasswordActivity) : Function1<Intent?, Unit> {
    override fun invoke(intent: Intent?) {
        activity.startActivity(intent)
        activity.finish()
    }
}
