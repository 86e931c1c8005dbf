/*
 * Applies the picker result only when it is OK and carries data. The picked cell's item id becomes
 * the new payee rank, and the old rank is kept to detect a change. A change resets the statement
 * details, with optional headers for someone new, and calls onPayeeChanged. Every accepted result
 * removes the media tile and refreshes the payee cells. It then tracks the payee and reports the
 * to-payee field as updated.
 */
package app.payments.confirm

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.bundle.CellModelArgs
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsPcr
import timber.log.Timber

/**
 * Handle the result of the to-account picker
 */

class ToAccountResultHandler(val result: ActivityResult,
                             val viewModel: PaymentViewModel): Runnable {

    override fun run() {
        viewModel.apply {
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val data = result.data
                if (data != null) {
                    val args = CellModelArgs(data, 0)
                    // Saved before it is overwritten so the comparison below can tell a real
                    // change; picking the same payee skips the reset and onPayeeChanged.
                    val payeeId: Int = state.payeeRank
                    val selectedCellModel = args.cellModel
                    if (selectedCellModel != null) {
                        val newId = selectedCellModel.itemId
                        // The item id is converted with toInt; a null picked cell leaves the rank
                        // as it was.
                        state.payeeRank = newId.toInt()
                    }

                    if (viewModel.isSomeoneNewSelected()) {
                        Timber.tag("PaymentViewModel")
                        Timber.d("onToAccountResult selected PAYEE_ID_SOMEONE_NEW")
                    } else {
                        Timber.tag("PaymentViewModel")
                        Timber.d("onToAccountResult selected ${state.payeeRank}")
                        onPayeeSelected()
                    }

                    cellGroup.mediaTile.remove()

                    if (state.payeeRank != payeeId) {
                        if (viewModel.isSomeoneNewSelected()) {
                            state.statementDetails = StatementDetailsPcr(
                                    fromAccountHeader = app.getString(R.string.StatementDetails_ForYourStatementHeaderOptional),

                                    toAccountHeader = app.getString(R.string.StatementDetails_ForTheirStatementHeaderOptional))
                        } else {
                            resetStatementDetails()
                        }
                        onPayeeChanged()
                    }

                    refreshPayeeCells()
                }
                paymentTracker.trackPayee(viewModel.payeeTrackingValue())
                viewModel.onFieldUpdated(PaymentViewModel.NavigationTarget.ToPayee)
            }
        }
    }

}
