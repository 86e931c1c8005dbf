/*
 * Turns a bottom sheet model into a message bottom sheet fragment and shows it on the summary
 * activity.
 */
package accounts.summary.actions

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment

class ShowMessageSheet(private val activity: BusinessAccountSummaryActivity) :
    Function1<SGMessageBottomSheetFragment.BottomSheetModel, Unit> {
    override fun invoke(model: SGMessageBottomSheetFragment.BottomSheetModel) {
        val fragment: SGBaseBottomSheetFragment = SGMessageBottomSheetFragment.newInstance(model)
        // The fragment class name serves as the tag, so every message sheet shown from here uses
        // the same tag.
        fragment.showDialog(activity, SGMessageBottomSheetFragment::class.java.name)
    }
}
