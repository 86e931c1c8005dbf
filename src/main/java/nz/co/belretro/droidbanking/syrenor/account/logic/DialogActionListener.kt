/*
 * Routes the style-guide alert dialog's negative and positive button callbacks to the view model's
 * dialog event handler, which is read again on every click.
 */
package nz.co.belretro.droidbanking.syrenor.account.logic

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class DialogActionListener(private val model: CreditCardAccountSummaryViewModel) :
    SGMaterialAlertDialogFragment.ActionListener() {
    override fun onNegative() {
        model.dialogEventHandler.onNegativeSelected()
    }

    override fun onPositive() {
        model.dialogEventHandler.onPositiveSelected()
    }
}
