package velmevan.ui.listeners

import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity

internal class ShowListHandler(val activity: RetailManagedFundAccountSummaryActivity) : (List<Object>) ->
        Unit {
    override fun invoke(msg: List<Object>) {
        // The list is shown as actions in a bottom sheet.
        activity.showActionBottomSheet(msg)
    }
}
