/*
 * Shows a style-guide alert dialog from the rate-list fragment through its parent fragment
 * manager, so the dialog is not a child of this fragment.
 */
package app.rollover.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateListFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ChooseRateShowDialogFragment(
    val fragment: RolloverChooseRateListFragment,
) : Lambda<Unit>(1), Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        // parentFragmentManager throws if the fragment is not attached to a fragment manager.
        SGMaterialAlertDialogFragment
            .newInstanceFromParams(params)
            .showInManager(fragment.parentFragmentManager, 0)
    }
}
