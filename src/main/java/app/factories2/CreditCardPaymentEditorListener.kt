/*
 * Key filter for the amount field: on the Done action it passes the field's current text to
 * updateAmount with false as the second argument.
 */
package app.factories2

import android.view.inputmethod.EditorInfo
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

internal class CreditCardPaymentEditorListener(val viewModel: CreditCardPaymentViewModel) :
    SGCellFormModel.KeyFilter {
    override fun accept(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.updateAmount(viewModel.screenModels.amountForm.value.get(), false)
        }
        // Returns false for every action, including Done.
        return false
    }
}
