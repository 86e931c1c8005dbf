/*
 * Callback that sets the summary activity's toolbar title to the string it receives.
 */
package accounts.summary.actions

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity

class SetSummaryTitle(private val activity: BusinessAccountSummaryActivity) : Function1<String, Unit> {
    override fun invoke(name: String) {
        activity.setToolbarTitle(name)
    }
}
