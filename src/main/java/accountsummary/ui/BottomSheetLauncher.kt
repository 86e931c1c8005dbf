/*
 * Shows a list of cell-model pairs as an action bottom sheet over the business account summary
 * activity. The first element of each pair becomes a row on the sheet. The full pair list goes to
 * an ActionSheetAdapter, which is set as the sheet's listener.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class BottomSheetLauncher( private val activity: BusinessAccountSummaryActivityV2 ) : (List<Pair<SGCellModel, *>>) -> Unit {
    override fun invoke(list : List<Pair<SGCellModel, *>> ) {
        showActionSheet(
            list.toCellModelList(),
            list
        )
    }

    /**
     * Keeps the input order, so each row's position matches its pair's position in the list. An
     * empty list gives an empty sheet.
     */
    fun List<Pair<SGCellModel, *>>.toCellModelList() : ArrayList<SGCellModel> {
        val arrayList = ArrayList<SGCellModel>()

        arrayList.addAll(
            map {
                it.first
            }
        )

        return arrayList
    }

    fun showActionSheet(sGCellModelArrayList : ArrayList<SGCellModel>, list: List<Pair<SGCellModel, *>>) {
        val bottomSheet = SGActionBottomSheetFragmentDn.Factory.create(sGCellModelArrayList)
        // The listener gets the full pairs, so each row's second element stays available next to
        // it.
        bottomSheet.listener = ActionSheetAdapter( list)
        bottomSheet.showDialog(activity, "nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment")
    }
}
