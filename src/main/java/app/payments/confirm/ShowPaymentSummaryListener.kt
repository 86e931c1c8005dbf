/*
 * On click, hides the keyboard and posts a summary event carrying the state's current frequency
 * through paymentSummaryEvent.
 */
package app.payments.confirm

import android.view.View
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel

class ShowPaymentSummaryListener(private val viewModel: PaymentViewModel): View.OnClickListener {


    override fun onClick(view: View) {
        viewModel.apply {
            hideKeyboard()
            val frequency = state.frequency

            val viewEvent = PaymentViewModel.ShowPaymentSummaryEvent(frequency)
            paymentSummaryEvent.value = viewEvent
        }
    }
}
