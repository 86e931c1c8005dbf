/*
 * Clears the form's pending interest instructions on every editor action, publishes amount
 * validation on Done, and always returns false.
 */
package app.termdeposit

import android.view.inputmethod.EditorInfo
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

internal class FormActionListener(val viewModel: TermDepositChangeViewModel) : SGCellFormModel.KeyFilter {
    override fun accept(actionId: Int): Boolean {
        viewModel.formState.interestInstructions = null
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.publishValidation()
        }
        return false
    }
}
