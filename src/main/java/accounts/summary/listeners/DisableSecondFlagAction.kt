/*
 * Clears the activity's secondFlag and then calls onFlagsChanged, so that call sees the new value.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class DisableSecondFlagAction(
    private val activity: PersonalAccountSummaryTabbedActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.secondFlag = false
        activity.onFlagsChanged()
    }
}
