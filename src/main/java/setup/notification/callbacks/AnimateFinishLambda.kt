/*
 * Makes the setup activity close only after its status panel's animation ends, by attaching a
 * FinishActivityAnimatorListener instead of finishing at once.
 */
package setup.notification.callbacks

import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity

class AnimateFinishLambda(val activity: SetupNotificationActivity) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        activity.binding.apply {
            statusPanel.addListener(FinishActivityAnimatorListener(activity))
        }
    }
}
