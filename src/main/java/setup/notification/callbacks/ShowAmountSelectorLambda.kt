/*
 * Opens a new amount selector fragment with the given arguments on the setup activity's fragment
 * manager, tagged "asbs"; each call creates and shows another instance.
 */
package setup.notification.callbacks

import android.os.Bundle
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.AmountSelectorFragment
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity

class ShowAmountSelectorLambda(val activity: SetupNotificationActivity) : Function1<Bundle, Unit> {

    override fun invoke(args: Bundle) {
        AmountSelectorFragment()
                .apply { arguments = args }
                .show(activity.supportFragmentManager, "asbs")
    }
}
