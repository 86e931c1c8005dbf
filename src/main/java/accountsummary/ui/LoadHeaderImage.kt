/*
 * Passes each received string to setImageUrl on the header image view in the activity's binding.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class LoadHeaderImage(val activity: BusinessAccountSummaryActivityV2) : Function1<String, Unit> {

    override fun invoke(s: String) {
        val baseBinding = activity.binding
        baseBinding.header.imageView.setImageUrl(s)
    }
}
