/*
 * Handles the outcomes of a payment delete request on behalf of the base details logic. Every
 * outcome first hides the loading state. Success reloads the payments, tracks the delete analytics
 * event, invalidates the cache and navigates with a success status message. Not-found reloads and
 * shows an alert whose action closes the screen. A failure or timeout shows an inline error, and
 * an error shows a dialog.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

import app.android.AndroidFacade
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import paymentservices.DeleteCallbacks

class PaymentDetailsDeleteCallback(
    val outer: PaymentDetailsBaseViewLogic,
    val navigator: AndroidFacade,
) : DeleteCallbacks.Callback {

    override fun onDeleteFailed(errorMessage: String?) {
        outer.view!!.hideLoading()
        outer.showErrorMessage(errorMessage)
    }

    override fun onDeleteError(errorMessage: String?) {
        outer.view!!.hideLoading()
        outer.view!!.showErrorDialog(errorMessage)
    }

    override fun onDeleteSucceeded() {
        outer.view!!.hideLoading()
        outer.paymentsProvider.reloadPayments()
        outer.trackEvent(outer.deleteAnalyticsEvent)
        outer.paymentsCache.invalidate()

        val intent = navigator.newEmptyIntent()
        val extras = StatusMessageExtras(intent, navigator)
        // The status message travels in the intent extras under this key, together with the
        // SUCCESS status type set below.
        extras.putString("SMBWMESS", outer.context.getString(R.string.PaymentDeleted))
        extras.setStatusType(StatusMessageView.StatusType.SUCCESS)
        outer.view!!.navigateTo(intent)
    }

    override fun onDeleteNotFound() {
        outer.view!!.hideLoading()
        outer.paymentsProvider.reloadPayments()
        val message = outer.context.getString(R.string.PaymentDetails_DeletePaymentNotFound)
        // The alert has an empty title. DeleteNotFoundAction runs when the alert's action is
        // taken.
        outer.showAlert(
            "",
            message,
            1006,
            DeleteNotFoundAction(outer)
        )
    }

    override fun onDeleteTimeout(errorMessage: String?) {
        outer.view!!.hideLoading()
        outer.showErrorMessage(errorMessage)
    }

    /**
     * Only closes the view. The payments were already reloaded before the alert was shown.
     */
    class DeleteNotFoundAction(val logic: PaymentDetailsBaseViewLogic) :
        () -> Unit {

        override fun invoke() {
            logic.view!!.close()
        }
    }
}
