/*
 * Clears the activity's firstFlag and then calls onFlagsChanged, so that call sees the new value.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class DisableFirstFlagAction(
    private val activity: PersonalAccountSummaryTabbedActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.firstFlag = false
        activity.onFlagsChanged()
    }
}
