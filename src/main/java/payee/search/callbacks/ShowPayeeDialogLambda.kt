/*
 * Builds a style-guide alert dialog from the given parameters and shows it on the search
 * fragment's activity.
 */
package payee.search.callbacks

import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowPayeeDialogLambda(private val fragment: PayeeSearchFragment) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {

    override fun invoke(dialogParams: SGMaterialAlertDialogFragment.DialogParams) {
        val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
        // requireActivity() throws if the fragment is not attached to an activity when this runs.
        dialog.showWithId(fragment.requireActivity(), 999)
    }
}
