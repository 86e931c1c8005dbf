/*
 * Starts the given intent from the notifications activity, expecting no result back.
 */
package app.notifications.yournotifications

import android.content.Intent

import nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity

class StartActivityFunction(val activity: YourNotificationsActivity) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
