/*
 * Shows or hides the progress dialog on the balances fragment's activity according to the loading
 * flag.
 */
package app.ui.balances

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class ProgressDialogCallback(
    private val fragment: AccountBalancesListFragment,
) : (Boolean) -> Unit {
    /**
     * Both branches use requireActivity, which throws if the fragment is not attached when the
     * callback fires.
     */
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            val title =
                fragment.requireContext().getString(R.string.LoadingPleaseWait)
            SGProgressDialog.showProgress(fragment.requireActivity(), title)
        } else {
            SGProgressDialog.dismissProgress(fragment.requireActivity())
        }
    }
}
