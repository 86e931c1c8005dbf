/*
 * Builds a message bottom sheet from the given model through its factory and shows it over the
 * summary activity.
 */
package app.ui.callbacks

import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment

class BottomSheetShower(private val activity: YouWealthAccountSummaryActivityV2) :
    (SGMessageBottomSheetFragment.BottomSheetModel) -> Unit {
    override fun invoke(bottomSheetModel: SGMessageBottomSheetFragment.BottomSheetModel) {
        val messageBottomSheetFragment =
            SGMessageBottomSheetFragment.MessageSheetFactory.create(bottomSheetModel)

        // Every message sheet shown from here is passed the same name string, which is the
        // fragment's class name.
        messageBottomSheetFragment.showDialog(
            activity,
            SGMessageBottomSheetFragment::class.java.name
        )
    }
}
