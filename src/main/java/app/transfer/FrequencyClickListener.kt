/*
 * On click, clears errors and sets frequencySelected to a new FrequencySelectedEvent carrying the
 * state's current frequency.
 */
package app.transfer

import android.view.View
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel

class FrequencyClickListener(
	@JvmField val viewModel: TransferViewModel
) : View.OnClickListener {

	override fun onClick(view: View) {
		viewModel.clearErrors()
		viewModel.frequencySelected.value = TransferViewModel.FrequencySelectedEvent(
			viewModel.state.frequency
		)
	}
}
