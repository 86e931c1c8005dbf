/*
 * Starts the given intent from the notifications activity for a result, using a fixed request
 * code.
 */
package app.notifications.yournotifications

import android.content.Intent

import nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity

class StartActivityForResultFunction(val activity: YourNotificationsActivity) :
    Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        activity.startActivityForResult(intent, 65466)
    }
}
