/*
 * Starts the activity described by the given Intent from the change-repayment screen, with no
 * result expected back.
 */
package app.rollover.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChangeRepaymentActivity

class ChangeRepaymentStartAction(val activity: RolloverChangeRepaymentActivity) :
    Function1<Intent?, Unit> {
    override fun invoke(intent: Intent?) {
        activity.startActivity(intent)
    }
}
