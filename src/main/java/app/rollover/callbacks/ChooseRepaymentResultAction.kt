/*
 * Ends the choose-repayment screen with RESULT_OK, handing the given Intent back as result data,
 * which may be null.
 */
package app.rollover.callbacks

import android.app.Activity
import android.content.Intent
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRepaymentActivity

class ChooseRepaymentResultAction(val activity: RolloverChooseRepaymentActivity) :
    Function1<Intent?, Unit> {
    override fun invoke(intent: Intent?) {
        // The result is set before finish() so the caller receives it; the transition override
        // comes after finish() so the screen slides out right with no entering animation.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
        activity.overridePendingTransition(
            R.anim.sg_noanim,
            R.anim.slide_out_to_right
        )
    }
}
