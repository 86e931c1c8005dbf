/*
 * Sets the activity's firstFlag to true and then calls onFlagsChanged, so that call sees the new
 * value.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class EnableFirstFlagAction(
    private val activity: PersonalAccountSummaryTabbedActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.firstFlag = true
        activity.onFlagsChanged()
    }
}
