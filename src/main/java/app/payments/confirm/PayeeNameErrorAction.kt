/*
 * When run, sets the localized enter-a-payee-name message as the error text on the form cell
 * passed in; the view model only supplies the string.
 */
package app.payments.confirm

import app.threading.ActionListener
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

class PayeeNameErrorAction(private val cellModel: SGCellFormModel,
                           private val viewModel: PaymentViewModel) : ActionListener {

    override fun onAction() {
        cellModel.setErrorText(viewModel.app.getString(R.string.EnterAPayeeName))
    }
}
