/*
 * When the action fires, puts the localised "EnterAnAmount" error text on the amount form's amount
 * cell, using the view model's context.
 */
package app.transfer

import app.threading.ActionListener
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel

class EnterAmountErrorListener(
	@JvmField val viewModel: TransferViewModel
) : ActionListener {

	override fun onAction() {
		viewModel.amountForm
			.amountCell.setErrorText(
			viewModel.context.getString(R.string.EnterAnAmount))
	}
}
