/*
 * Stores the text as the activity's label, which the scroll listener shows as the title once the
 * body text scrolls away.
 */
package app.rollover.callbacks

import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChangeRepaymentActivity

class ChangeRepaymentTitleAction(val activity: RolloverChangeRepaymentActivity) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        activity.label = message
    }
}
