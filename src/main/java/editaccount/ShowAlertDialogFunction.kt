/*
 * A callback that builds an alert dialog fragment from the given parameters and shows it on the
 * fragment's host activity, always using the id 101.
 */
package editaccount

import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class ShowAlertDialogFunction(private val fragment: EditAccountFragmentV2)
    : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {

    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(fragment.requireActivity(), 101)
    }
}
