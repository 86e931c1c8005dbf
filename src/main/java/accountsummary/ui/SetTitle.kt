/*
 * Sets the activity title from each emitted value, and a null value is passed to setTitle as is.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class SetTitle(val activity: BusinessAccountSummaryActivityV2) : Function1<String?, Unit> {

    override fun invoke(s: String?) {
        activity.setTitle(s)
    }
}
