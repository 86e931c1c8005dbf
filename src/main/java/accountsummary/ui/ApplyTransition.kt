/*
 * Passes the enter and exit animation resources from each results state to
 * overridePendingTransition on the summary activity.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class ApplyTransition(val activity: BusinessAccountSummaryActivityV2) : Function1<BusinessAccountSummaryViewModelV2.ResultsState, Unit> {
    override fun invoke(state: BusinessAccountSummaryViewModelV2.ResultsState) {
        activity.overridePendingTransition(state.enterAnim, state.exitAnim)
    }
}
