/*
 * Builds a confirmation bottom sheet from each posted action and shows it through the activity's
 * fragment manager. Each call creates a new fragment.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

internal class ShowConfirmationSheet(val activity: BusinessAccountSummaryActivityV2) : Function1<SGConfirmationBottomSheet.ConfirmationSheetAction, Unit> {

    override fun invoke(action: SGConfirmationBottomSheet.ConfirmationSheetAction) {
        val fragment = SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder(action).build()
        // The tag is the base sheet class's full name, so FragmentManager lookups by that tag will
        // find this sheet.
        fragment.show(
            activity.supportFragmentManager,
            "nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment"
        )
    }
}
