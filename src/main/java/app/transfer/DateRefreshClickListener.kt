/*
 * Handles a click that refreshes the transfer dates. It clears errors, then publishes a new
 * DateRange to the view model built from the payment date and the repository's last-update and
 * created timestamps. All three are moved forward one day when shouldAdvanceDay() is true.
 */
package app.transfer

import android.view.View
import logging.Logger
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel

class DateRefreshClickListener(
	@JvmField val viewModel: TransferViewModel
) : View.OnClickListener {
	override fun onClick(v: View?) {
		viewModel.clearErrors()
		val accountRepository = viewModel.accountRepository
		try {
			// The same 0 or 1 day offset is added to all three dates, so their spacing is kept.
			val daysToAdd = if (viewModel.shouldAdvanceDay()) 1 else 0
			viewModel.dateRange.value = TransferViewModel.DateRange(
				viewModel.state.paymentDate.plusDays(daysToAdd),
				accountRepository.lastUpdateDateTime.plusDays(daysToAdd),
				accountRepository.createdDateTime.plusDays(daysToAdd)
			)
		} catch (ex: IllegalStateException) {
			// Only IllegalStateException is caught; it is logged and shown to the user, and
			// dateRange keeps its previous value.
			val logger = Logger.instance
			logger.tag("TransferViewModel")
			logger.error(ex, viewModel.context.getString(R.string.TransferFunds_ErrorMessageCannotDisplayDate))
			viewModel.showError(
				viewModel.context.getString(R.string.SomethingWentWrong),
				viewModel.context.getString(R.string.TransferFunds_ErrorMessageCannotDisplayDate)
			)
		}
	}
}
