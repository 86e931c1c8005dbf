/*
 * Creates a new account selector bottom sheet with the given arguments and shows it on the setup
 * activity's fragment manager under the tag "asbt".
 */
package setup.notification.callbacks

import android.os.Bundle
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.AccountSelectorBottomSheetFragment
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity

class ShowAccountSelectorLambda(val activity: SetupNotificationActivity) : Function1<Bundle, Unit> {

    override fun invoke(args: Bundle) {
        AccountSelectorBottomSheetFragment()
                .apply {
                    arguments = args
                }
                .apply {
                    // Show the sheet only once
                    if (!cancelled) {
                        show(this@ShowAccountSelectorLambda.activity.supportFragmentManager, "asbt")
                        cancelled = true
                    }
                }
    }
}
