/*
 * Shows an alert dialog on the fragment's activity, built from a triple of title, message and
 * positive-button text.
 */
package app.termdeposit.ui2

import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountDetailsFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ShowAlertDialogHandler(private val fragment: TermDepositAccountDetailsFragment) :
  (Triple<String?, String, String>) -> Unit {
  override fun invoke(params: Triple<String?, String, String>) {
    val dialogParams = SGMaterialAlertDialogFragment.DialogParams().apply {
      // The title may be null; the message and the positive text may not.
      this.title = params.first
      this.message = params.second
      this.positiveText = params.third
    }
    // Nothing is shown when the fragment has no activity, and the dialog is always shown with id
    // 0.
    fragment.activity?.let {
      SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
        .showWithId(it, 0)
    }
  }
}
