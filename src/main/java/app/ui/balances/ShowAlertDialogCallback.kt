/*
 * Builds an alert dialog fragment from the supplied parameters and shows it through the balances
 * fragment's fragment manager.
 */
package app.ui.balances

import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams

class ShowAlertDialogCallback(
    private val fragment: AccountBalancesListFragment,
) : (DialogParams) -> Unit {
    override fun invoke(params: DialogParams) {
        // requireFragmentManager throws if the fragment is not attached to a manager when this is
        // called.
        SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            .showInManager(fragment.requireFragmentManager(), 0)
    }
}
