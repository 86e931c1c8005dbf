/*
 * Reports RESULT_OK with no data intent and closes the everyday accounts activity; the argument is
 * ignored.
 */
package app.torlabex

import android.app.Activity
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.ui.EverydayAccountsActivity

class FinishActivityAction(
    private val activity: EverydayAccountsActivity
) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
