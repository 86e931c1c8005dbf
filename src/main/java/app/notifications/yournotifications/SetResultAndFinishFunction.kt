/*
 * Marks the notifications activity's result as RESULT_OK, then closes it; the argument is ignored.
 */
package app.notifications.yournotifications

import android.app.Activity

import nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity

class SetResultAndFinishFunction(val activity: YourNotificationsActivity) :
    Function1<Void?, Unit> {
    override fun invoke(param: Void?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
