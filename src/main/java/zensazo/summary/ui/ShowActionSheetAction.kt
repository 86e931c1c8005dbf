/*
 * Builds and shows an action bottom sheet from a list of cell and handler pairs. The cells, in
 * list order, become the sheet's rows, and the whole list, handlers included, is handed to
 * ActionCallbacks as the sheet's listener.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class ShowActionSheetAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<List<Pair<SGCellModel, Function0<Unit>>>, Unit> {

    override fun invoke(list: List<Pair<SGCellModel, Function0<Unit>>>) {
        val cells = ArrayList<SGCellModel>()
        cells.addAll(list.map { it.first })
        val sGActionBottomSheetFragmentDn: SGActionBottomSheetFragmentDn = SGActionBottomSheetFragmentDn.Factory.create(cells)
        sGActionBottomSheetFragmentDn.listener = ActionCallbacks(list)
        // The sheet is shown under a fixed fragment tag string.
        sGActionBottomSheetFragmentDn.showDialog(this.activity, "nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment")
    }
}
