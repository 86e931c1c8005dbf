/*
 * Sets the activity's secondFlag to true and then calls onFlagsChanged, so that call sees the new
 * value.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class EnableSecondFlagAction(
    private val activity: PersonalAccountSummaryTabbedActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.secondFlag = true
        activity.onFlagsChanged()
    }
}
