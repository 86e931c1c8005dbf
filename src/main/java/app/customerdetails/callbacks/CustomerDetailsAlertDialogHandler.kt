/*
 * Builds a styled alert dialog from the given parameters, keeps it in the customer details
 * fragment's alertDialog field, and shows it over the fragment's activity with id 32.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams

class CustomerDetailsAlertDialogHandler(
    private val fragment: CustomerDetailsFragment

) : (DialogParams) -> Unit {
    override fun invoke(p1: DialogParams) {
        val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(p1)
        // This throws if the fragment is detached, since requireActivity has no activity to
        // return.
        fragment.alertDialog = dialog
        dialog.showWithId(fragment.requireActivity(), 32)
    }
}
