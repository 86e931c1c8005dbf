/*
 * Click handler shared by two view models and chosen by the type code. Code 0 casts the model to
 * PaymentViewModel and opens the payment date picker. Any other value casts it to
 * TransferViewModel and posts a statement details intent carrying the transfer intent. Both paths
 * hide the keyboard first.
 */
package app.payments.confirm

import android.view.View
import androidx.lifecycle.AndroidViewModel
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.statementdetails.ui.StatementDetailsActivity
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import timber.log.Timber

class ViewClickHandler(private val model: AndroidViewModel, private val type: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (model as PaymentViewModel).apply {
                    hideKeyboard()
                    val ent = entitlements
                    try {
                        // When shouldShiftDatesByOneDay is true, the payment date and both bounds
                        // move forward one day together; for example day 10 with bounds 10 to 20
                        // becomes day 11 with bounds 11 to 21.
                        val days = if (shouldShiftDatesByOneDay()) 1 else 0
                        val dates = PaymentViewModel.DateRange(
                                state.paymentDate.plusDays(days),
                                ent.earliestPaymentDate().plusDays(days),
                                ent.latestPaymentDate().plusDays(days))
                        datePickerEvent.value = dates //set the payment date and the earliest and latest dates.
                    } catch (e: IllegalStateException) {
                        Timber.tag("PaymentViewModel")
                        Timber.e(e, app.getString(R.string.TransferFunds_ErrorMessageCannotDisplayDate))
                        show(app.getString(R.string.SomethingWentWrong), app.getString(R.string.TransferFunds_ErrorMessageCannotDisplayDate))
                    }

                }

            }
            else -> {
                (model as TransferViewModel).apply {
                    hideKeyboard()
                    val extras = statementDetailsFeature.newIntentForClass(app, StatementDetailsActivity::class.java)
                    val pcr = state.transactionIntent
                    extras.putExtra("StatementDetailsViewModel_PCR_Key", pcr)
                    statementDetailsIntent.value = extras
                }
            }
        }
    }

}
