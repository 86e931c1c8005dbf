/*
 * Builds a message bottom sheet from its model through the sheet's factory and shows it over the
 * summary activity.
 */
package fenvalio

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment

class ShowMessageBottomSheetCallback(private val activity: ZensaZoAccountSummaryActivity) : (SGMessageBottomSheetFragment.BottomSheetModel) -> Unit {

    override fun invoke(bottomSheetModel: SGMessageBottomSheetFragment.BottomSheetModel) {
        val fragment = SGMessageBottomSheetFragment.MessageSheetFactory.create(bottomSheetModel)
        // The sheet class's name is the tag passed to showDialog, so every sheet shown through
        // this callback shares one tag.
        fragment.showDialog(activity, SGMessageBottomSheetFragment::class.java.name)
    }
}
