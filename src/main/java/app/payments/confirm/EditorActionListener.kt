/*
 * Key filter that hides the keyboard on the IME done action and returns false for every action id,
 * including done.
 */
package app.payments.confirm

import android.view.inputmethod.EditorInfo
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

class EditorActionListener(val viewModel: PaymentViewModel): SGCellFormModel.KeyFilter{

    override fun accept(actionId: Int): Boolean {
        viewModel.apply {
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> hideKeyboard()
            }
        }
        return false
    }
}
