/*
 * Key filter for a form cell. When the IME action is Done it clears the view model's errors, and
 * accept returns false for every action id.
 */
package app.transfer

import android.view.inputmethod.EditorInfo
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

class TransferFormItemListener(
	@JvmField val viewModel: TransferViewModel
) : SGCellFormModel.KeyFilter {

	override fun accept(actionId: Int): Boolean {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			viewModel.clearErrors()
		}
		return false
	}
}
