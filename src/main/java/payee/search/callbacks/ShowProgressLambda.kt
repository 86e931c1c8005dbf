/*
 * Marks the search fragment as showing a progress dialog, then shows one with the given message,
 * so HideProgressLambda later knows to dismiss it.
 */
package payee.search.callbacks

import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class ShowProgressLambda(val fragment: PayeeSearchFragment) : Function1<String, Unit> {

    override fun invoke(message: String) {
        fragment.initialized = true
        SGProgressDialog.showProgress(fragment.requireActivity(), message)
    }
}
