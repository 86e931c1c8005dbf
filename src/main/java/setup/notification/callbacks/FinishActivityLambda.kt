/*
 * Closes the setup activity at once without setting a result, ignoring its Void? argument.
 */
package setup.notification.callbacks

import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity

class FinishActivityLambda(val activity: SetupNotificationActivity) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        activity.finish()
    }
}
