package nz.co.belretro.droidbanking.features.paymentdetails.logic

import app.payments.delete.PaymentFrequenciesProvider

/**
 * Routes frequency provider outcomes to the view, always hiding the loading state first.
 */
@Suppress("MemberVisibilityCanBePrivate")
class PaymentDetailsErrorCallback(val outer: PaymentDetailsAPInstructionViewLogic) :
    PaymentFrequenciesProvider.ErrorCallback {

    /**
     * This outcome is shown inline; onThirdValueChanged uses a dialog instead.
     */
    override fun onFirstValueChanged(errorMessage: String) {
        outer.view!!.hideLoading()
        outer.view!!.showError(errorMessage)
    }

    override fun onThirdValueChanged(errorMessage: String) {
        outer.view!!.hideLoading()
        outer.view!!.showErrorDialog(errorMessage)
    }

    /**
     * Opens the picker once frequencies are available.
     */
    override fun onDetailsToggling() {
        outer.view!!.hideLoading()
        outer.showLandaZa()
    }
}
