/*
 * Sends frequency-contract results to the instruction logic's view. Each result hides the loading
 * state first, then shows an inline error, shows an error dialog, or opens the frequency picker
 * through showLandaZa.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

import app.contracts.PaymentFrequenciesContract

@Suppress("MemberVisibilityCanBePrivate")
class PaymentDetailsErrorCallback(val outer: PaymentDetailsAPInstructionViewLogic) :
    PaymentFrequenciesContract.View {

    override fun showError(errorMessage: String) {
        outer.view!!.hideLoading()
        outer.view!!.showError(errorMessage)
    }

    override fun showFatalError(errorMessage: String) {
        outer.view!!.hideLoading()
        outer.view!!.showErrorDialog(errorMessage)
    }

    override fun showFrequencies() {
        outer.view!!.hideLoading()
        outer.showLandaZa()
    }
}
