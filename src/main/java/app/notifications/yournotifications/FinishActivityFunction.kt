/*
 * Closes the notifications activity when invoked; the argument is ignored.
 */
package app.notifications.yournotifications

import nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity

class FinishActivityFunction(val activity: YourNotificationsActivity) : Function1<Void?, Unit> {
    override fun invoke(param: Void?) {
        activity.finish()
    }
}
