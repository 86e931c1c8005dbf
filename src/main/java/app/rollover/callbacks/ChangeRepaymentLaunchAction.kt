/*
 * Forwards a non-null Intent to the activity's result launcher; a null Intent is dropped without
 * launching anything.
 */
package app.rollover.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChangeRepaymentActivity

class ChangeRepaymentLaunchAction(val activity: RolloverChangeRepaymentActivity) :
    Function1<Intent?, Unit> {
    override fun invoke(intent: Intent?) {
        intent?.let(activity.resultLauncher::launch)
    }
}
