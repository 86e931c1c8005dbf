/*
 * Builds a message bottom sheet from the given model, such as the success sheet
 * FundChangeResultCallback publishes, and shows it on the activity, passing the fragment class's
 * full name.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment

class ShowMessageSheetAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<SGMessageBottomSheetFragment.BottomSheetModel, Unit> {

    override fun invoke(bottomSheetModel: SGMessageBottomSheetFragment.BottomSheetModel) {
        SGMessageBottomSheetFragment.MessageSheetFactory.create(bottomSheetModel).showDialog(this.activity, SGMessageBottomSheetFragment::class.java.name)
    }
}
