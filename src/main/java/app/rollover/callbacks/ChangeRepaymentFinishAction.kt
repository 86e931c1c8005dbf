/*
 * Callback that ignores its argument and hides the keyboard on the change-repayment screen.
 */
package app.rollover.callbacks

import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChangeRepaymentActivity

class ChangeRepaymentFinishAction(val activity: RolloverChangeRepaymentActivity) :
    Function1<Void?, Unit> {
    override fun invoke(void: Void?) {
        activity.hideKeyboard()
    }
}
