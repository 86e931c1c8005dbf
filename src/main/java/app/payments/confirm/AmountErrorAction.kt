/*
 * When run, sets the localized enter-an-amount message as the error text of the view model's
 * amount cell.
 */
package app.payments.confirm

import app.threading.ActionListener
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel

class AmountErrorAction(val viewModel: PaymentViewModel): ActionListener {

    override fun onAction() {
        viewModel.cellGroup.amount.apply {
            setErrorText(viewModel.app.getString(R.string.EnterAnAmount))
        }

    }

}
