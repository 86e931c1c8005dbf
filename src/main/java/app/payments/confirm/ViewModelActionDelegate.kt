package app.payments.confirm

import androidx.lifecycle.AndroidViewModel
import app.threading.ActionListener
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel

/**
 * Serves as the action listener of a payment screen and as the text validator of a transfer screen.
 */
class ViewModelActionDelegate(
    private val viewModel: AndroidViewModel
) : ActionListener, SGBaseCellFormModel.TextValidator {

    /**
     * onAction requires the view model to be a PaymentViewModel, and validate requires a
     * TransferViewModel. Any other type throws ClassCastException.
     */
    override fun onAction() {
        (viewModel as PaymentViewModel).handleCoolDownException(PaymentViewModel.CoolDownExceptionExitStrategy.FinishScreen)
    }

    override fun validate(text: String): String? {
        return (viewModel as TransferViewModel).validateText(text)
    }
}
