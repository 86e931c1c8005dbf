/*
 * Hands a list of cell models, each paired with the action to run for it, to the activity's action
 * bottom sheet.
 */
package velmevan.ui.listeners

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity

internal class ShowListHandler(val activity: RetailManagedFundAccountSummaryActivity) : (List<Pair<SGCellModel, () -> Unit>>) ->
        Unit {
    override fun invoke(msg: List<Pair<SGCellModel, () -> Unit>>) {
        activity.showActionBottomSheet(msg)
    }
}
