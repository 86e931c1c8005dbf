package nz.co.belretro.droidbanking.features.paycreditcard.logic

import android.view.inputmethod.EditorInfo
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

/**
 * Editor actions of the other-amount field of the amount sheet. Done hides the keyboard and closes
 * the sheet, whose dismissal publishes the typed amount.
 */
class PayCreditCardFormListener(private val viewModel: CreditCardAmountViewModel) : SGCellFormModel.KeyFilter {
    override fun accept(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.hideKeyboard.value = null
            viewModel.dismissBottomSheet.value = null
        }
        // The editor's own handling of the action still runs.
        return false
    }
}
