/*
 * Shows the setup activity's status panel in its error state, with a
 * ShowErrorDialogAnimatorListener that clears the setup controls and requests the error dialog
 * when the animation ends.
 */
package setup.notification.callbacks

import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

class ShowErrorPanelLambda(val activity: SetupNotificationActivity) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        activity.binding.apply {
            statusPanel.show(ShowErrorDialogAnimatorListener(activity), SGStatusPanel.Status.ERROR)
        }
    }
}
