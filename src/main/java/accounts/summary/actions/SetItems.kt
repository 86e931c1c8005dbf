package accounts.summary.actions

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity

/**
 * Shows the items as rows of the activity's action bottom sheet.
 */
class SetItems(private val activity: BusinessAccountSummaryActivity) :
    Function1<List<ActionSheetItemsBuilder.ActionSheetItem>, Unit> {

    override fun invoke(items: List<ActionSheetItemsBuilder.ActionSheetItem>) {
        activity.showActionBottomSheet(rowsAndCallbacks = items)
    }
}
