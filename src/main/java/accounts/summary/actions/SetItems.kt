/*
 * Forwards a list of cell models, each paired with the action to run for it, to the activity's
 * action bottom sheet.
 */
package accounts.summary.actions

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SetItems(private val activity: BusinessAccountSummaryActivity) :
    Function1<List<Pair<SGCellModel, () -> Unit>>, Unit> {

    override fun invoke(items: List<Pair<SGCellModel, () -> Unit>>) {
        activity.showActionBottomSheet(actions = items)
    }
}
