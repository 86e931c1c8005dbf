/*
 * Closes the summary activity each time its event fires, ignoring the event value.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class FinishActivity(val activity: BusinessAccountSummaryActivityV2) : Function1<Void?, Unit> {

    override fun invoke(event: Void?) {
        activity.finish()
    }
}
