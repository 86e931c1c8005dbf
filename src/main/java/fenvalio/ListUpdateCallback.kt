/*
 * Forwards a list of cell models, each paired with the action to run, to the summary activity's
 * action bottom sheet.
 */
package fenvalio

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity

class ListUpdateCallback(private val activity: ZensaZoAccountSummaryActivity) : (List<Pair<SGCellModel, () -> Unit>>) -> Unit {

    override fun invoke(actions: List<Pair<SGCellModel, () -> Unit>>) {
        activity.showActionBottomSheet(actions)
    }
}
