/*
 * Turns the outcome of a payment retry into UI on the payment-details screen. Every path first
 * hides the loading indicator on the attached PaymentDetailsView. A plain message is shown as an
 * error. On success the updated payment is stored, analytics recorded and the screen closed, and
 * then a status screen is opened carrying the success text. A retry error is shown in a retry
 * dialog whose title and redirect code depend on the error code.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

import app.android.AndroidFacade
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.payments.BasePayment
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic.PaymentDetailsView
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import app.payment.retry.PersonalPaymentMessages
import app.android.AndroidFrameworkFactory
import app.payment.contract.PaymentRetryContract

class PaymentRetryListener(
    private val logic: PaymentDetailsBaseViewLogic,
    paymentMessages: PersonalPaymentMessages,
    androidFacade: AndroidFrameworkFactory
) : PaymentRetryContract.RetryView {

    /**
     * Supplies the success text for a retried payment; navigator builds the empty intent for the
     * status screen.
     */
    private val paymentService: PersonalPaymentMessages = paymentMessages
    private val navigator: AndroidFacade = androidFacade

    override fun showMessage(message: String?) {
        (logic.view!! as PaymentDetailsView).hideLoading()
        (logic.view!! as PaymentDetailsView).showError(message)
    }

    override fun showRetriedPayment(updatedPayment: BasePayment) {
        with(logic) {
            (view!! as PaymentDetailsView).hideLoading()
            // The logic stores the returned payment before the success message is built from it,
            // so both agree.
            updatePayment(updatedPayment)
            analytics.trackRetrySuccess()
            router.closeScreen()

            val successMessage: String = paymentService.getSuccessMessage(updatedPayment)
            // The empty intent is filled through StatusMessageExtras and started through the view,
            // not through the router.
            val intent = navigator.newEmptyIntent()
            val statusMessageExtras = StatusMessageExtras(intent, navigator)

            // status message text
            statusMessageExtras.putString("SMBWMESS", successMessage)
            // Marks the status screen as a success, alongside the message text put just above.
            statusMessageExtras.setStatusType(StatusMessageView.StatusType.SUCCESS)

            (view!! as PaymentDetailsView).startScreen(intent)
        }
    }

    override fun showRetryError(errorCode: Int, errorMessage: String) {
        logic.apply {
            (view!! as PaymentDetailsView).hideLoading()

            // Defaults apply to any unlisted error code: redirect 1007 and no title.
            var redirect = 1007
            var title: String? = null

            // Example: errorCode 1000002 gives redirect 1006 and no title, while errorCode 1000001
            // keeps 1007 and takes its title from a string resource.
            when (errorCode) {
                // insufficient funds
                1000001 -> {
                    title = context.getString(R.string.PaymentDetails_RetryInsufficientFundsTitle)
                }

                1000002 -> {
                    redirect = 1006
                }
            }

            // with redirect 1006 the view is told when the dialog is dismissed
            showRetryDialog(title, errorMessage, redirect) {
                // The lambda reads redirect after the when has run, so only the 1006 case tells
                // the view the dialog was dismissed.
                if (redirect == 1006) {
                    (view!! as PaymentDetailsView).onRetryDismissed()
                }
            }
        }
    }
}
