/*
 * Reports the outcome of a Google Pay step-up to the presenter's view, and every callback
 * dismisses the progress indicator before showing anything. An error code is shown as a message. A
 * plain message becomes a cancelable error dialog whose listener is a SummaryDialogListener.
 * Completion shows a success dialog, and both confirming and cancelling it call
 * launchGooglePayStepUp again.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic

import app.cards.SummaryDialogListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import cardmanagement.contracts.CardManagementView

class GooglePayStepUpCallback(private val viewLogic: CardsOverviewPresenter) : CardManagementView.ProvisioningErrorListener {

    override fun onErrorCode(errorCode: Int, message: String?) {
        viewLogic.view?.dismissProgress()
        viewLogic.view?.showMessage(
            errorCode,
            message ?: viewLogic.context.getString(R.string.general_fatal_error)
        )
    }

    override fun onMessage(message: String?) {
        viewLogic.trackEvent("CardList", "GooglePayStepUpFail")

        viewLogic.view?.dismissProgress()
        val p = SGMaterialAlertDialogFragment.DialogParams()
        p.title = viewLogic.context.getString(R.string.AndroidPay_Error_Title)
        p.message = message ?: viewLogic.context.getString(R.string.general_fatal_error)
        p.positiveText = viewLogic.context.getString(R.string.Ok)
        p.isCancelable = true
        p.listener = SummaryDialogListener(viewLogic)

        viewLogic.view?.showDialog(p)
    }

    override fun onComplete() {
        viewLogic.trackEvent("CardList", "GooglePayStepUpSuccess")

        viewLogic.view?.dismissProgress()
        val p = SGMaterialAlertDialogFragment.DialogParams()
        p.title = viewLogic.context.getString(R.string.AndroidPay_SuccessDialog_Title)
        p.message = viewLogic.context.getString(R.string.AndroidPay_SuccessDialog_Message)
        p.positiveText = viewLogic.context.getString(R.string.Ok)
        p.isCancelable = true
        // Because confirm and cancel both call launchGooglePayStepUp, either choice on the success
        // dialog returns the presenter to the step-up flow.
        p.listener = object : SGMaterialAlertDialogFragment.ActionListener() {
            override fun onPositive() {
                CardsOverviewPresenter.launchGooglePayStepUp(viewLogic)
            }

            override fun onCancelled() {
                CardsOverviewPresenter.launchGooglePayStepUp(viewLogic)
            }
        }

        viewLogic.view?.showDialog(p)
    }

}
