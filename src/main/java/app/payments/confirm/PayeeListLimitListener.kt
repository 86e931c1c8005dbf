/*
 * Responds to the save-payee toggle. Every change is tracked with the checked state as text.
 * Turning the toggle on while the payee list is full posts a dark-themed, non-cancelable alert
 * config through alertDialog, with DismissDialogAction on this view model as its listener.
 */
package app.payments.confirm

import listeners.CheckedChangeListener
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.payments.payment.logic.DismissDialogAction

class PayeeListLimitListener(private val viewModel: PaymentViewModel): CheckedChangeListener {

    override fun onCheckedChanged(isChecked: Boolean) {
        viewModel.apply {
            // Tracking runs before the check, so unchecking is recorded too, as "false".
            paymentTracker.trackSavePayee(isChecked.toString())

            if (isChecked) {
                val payees = payees
                // The dialog is shown only when the payee list reports loaded and already holds
                // 999 or more items.
                if (payees.isLoaded() && payees.getItems().size >= 999) {
                    val config = SGMaterialAlertDialogFragment.AlertDialogConfig()
                    config.title = app.getString(R.string.PayeeListFull)
                    config.message = app.getString(R.string.PayeeListFull_Message)
                    config.cancelable = false
                    config.positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
                    config.listener = DismissDialogAction(this)
                    config.useDarkTheme = true
                    alertDialog.value = config
                }
            }
        }
    }
}
