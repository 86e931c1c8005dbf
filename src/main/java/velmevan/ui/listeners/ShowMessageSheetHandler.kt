/*
 * Creates a message bottom sheet from the given model and shows it from the activity, tagged with
 * the SGMessageBottomSheetFragment class name.
 */
package velmevan.ui.listeners

import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountSummaryActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment

internal class ShowMessageSheetHandler(val activity: RetailManagedFundAccountSummaryActivity) :
    (SGMessageBottomSheetFragment.BottomSheetModel) -> Unit {
    override fun invoke(model: SGMessageBottomSheetFragment.BottomSheetModel) {
        // create returns the sheet as SGBaseBottomSheetFragment, whose showDialog takes the host
        // activity and a tag.
        val bottomSheet: SGBaseBottomSheetFragment = SGMessageBottomSheetFragment.create(model)
        bottomSheet.showDialog(activity, SGMessageBottomSheetFragment::class.java.name)
    }
}
