/*
 * Shows a list of actions as a bottom sheet. The first element of each pair becomes a displayed
 * cell. The listener receives the full pairs, so a tapped cell stays linked to the action paired
 * with it.
 */
package app.ui.callbacks

import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import accounts4.RetailManagedFundAccount

class ActionSheetShower(private val activity: YouWealthAccountSummaryActivityV2) : (List<Pair<*,*>>) -> Unit {
    override fun invoke(actions: List<Pair<*,*>>) {
        val cellModels = arrayListOf<SGCellModel>()
        // The first element of every pair must be an SGCellModel, or this cast throws a
        // ClassCastException.
        cellModels.addAll(actions.map { it.first as SGCellModel })
        val bottomSheet = SGActionBottomSheetFragmentDn.Factory.create(cellModels)
        // The listener gets the same pairs whose first elements were shown, so each cell stays
        // with its paired action.
        bottomSheet.listener = CellActionSheetListener(actions as List<Pair<SGCellModel, () -> Unit>>)
        bottomSheet.showDialog(activity, SGBaseBottomSheetFragment::class.java.name)
    }
}
