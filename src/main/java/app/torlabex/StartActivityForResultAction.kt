/*
 * Starts the given intent for a result from the everyday accounts activity, always with request
 * code 1844.
 */
package app.torlabex

import android.content.Intent
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.ui.EverydayAccountsActivity

class StartActivityForResultAction(
    private val activity: EverydayAccountsActivity
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.startActivityForResult(intent, 1844)
    }
}
