/*
 * Builds a material alert dialog from the given parameters and shows it with id 666 on the
 * activity hosting the details fragment; requireActivity throws if the fragment is not attached.
 */
package accounts.summary.actions

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountDetailsFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowBusinessDetailsDialog(private val fragment: BusinessAccountDetailsFragment) :
    Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    override fun invoke(params: SGMaterialAlertDialogFragment.DialogParams) {
        SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            .showWithId(fragment.requireActivity(), 666)
    }
}
