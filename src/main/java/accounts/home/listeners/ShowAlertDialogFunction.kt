/*
 * Builds a styled alert dialog from the given parameters and shows it over the host fragment's
 * Activity.
 */
package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * Displays an alert dialog over the host Activity.
 */
internal class ShowAlertDialogFunction(private val fragment: AccountsHostFragment) :
    (SGMaterialAlertDialogFragment.DialogParams) -> Unit {
    override fun invoke(p1: SGMaterialAlertDialogFragment.DialogParams) {
        val alertDialog = SGMaterialAlertDialogFragment.newInstanceFromParams(p1)
        // requireActivity throws if the fragment is detached, so the dialog is shown only while
        // the fragment is attached.
        alertDialog.showWithId(fragment.requireActivity(), 0)
    }
}
