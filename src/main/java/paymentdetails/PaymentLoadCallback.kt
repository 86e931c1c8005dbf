/*
 * Forwards the payment list callbacks to the payment details logic. Errors go to showError. A
 * failed request hides loading and then calls the listener, which must be non-null. A loaded
 * payment, possibly null, goes straight to onPaymentLoaded.
 */
package paymentdetails

import app.payment.list.PaymentListView
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic

class PaymentLoadCallback(private val logic: PaymentDetailsBaseViewLogic) : PaymentListView.PaymentListCallback {
    override fun onError(errorMessage: String) {
        logic.showError(errorMessage)
    }

    override fun onRequestFailed(errorMessage: String?) {
        logic.hideLoading()
        logic.listener!!.onLoadFailed(errorMessage)
    }

    override fun onPaymentLoaded(payment: BasePayment?) {
        logic.onPaymentLoaded(payment)
    }
}
