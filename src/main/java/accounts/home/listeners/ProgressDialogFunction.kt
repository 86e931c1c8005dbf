/*
 * Maps a Boolean onto the shared progress dialog: true shows it with a localized loading message,
 * false dismisses it.
 */
package accounts.home.listeners

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

/**
 * Shows or dismisses a progress dialog.
 */
internal class ProgressDialogFunction(private val fragment: AccountsHostFragment) :
    (Boolean) -> Unit {
    /**
     * Both branches call requireActivity, which throws when the fragment is not attached.
     */
    override fun invoke(booleanValue: Boolean) {
        if (booleanValue) {
            val message = fragment.getString(R.string.LoadingPleaseWait)
            SGProgressDialog.showProgress(fragment.requireActivity(), message)
        } else {
            SGProgressDialog.dismissProgress(fragment.requireActivity())
        }
    }
}
