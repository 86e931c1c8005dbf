/*
 * Serves as a text validator by passing every input string to the view model's account formatter
 * and returning what that gives back.
 */
package app.payments.confirm

import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel

class AccountTextFormatter(private val viewModel: PaymentViewModel): SGBaseCellFormModel.TextValidator  {

    override fun validate(s: String): String {
        return viewModel.formatAccountText(s)
    }
}
