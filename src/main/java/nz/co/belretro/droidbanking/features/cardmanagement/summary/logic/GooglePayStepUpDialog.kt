/*
 * Listens to the Google Pay step-up prompt. Declining calls launchGooglePayStepUp again and logs a
 * cancel event. Confirming shows a loading indicator, asks the digital wallet provider to refresh
 * its state and logs a confirm event.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class GooglePayStepUpDialog(private val viewLogic: CardsOverviewPresenter) : SGMaterialAlertDialogFragment.ActionListener() {

    override fun onNegative() {
        CardsOverviewPresenter.launchGooglePayStepUp(viewLogic)
        viewLogic.trackEvent("CardList", "GooglePayStepUpCancel")
    }

    override fun onPositive() {
        // Show loader
        viewLogic.view?.showProgress(viewLogic.context.getString(R.string.AndroidPay_LoadingDialog))
        viewLogic.digitalWalletProvider.refreshState()

        viewLogic.trackEvent("CardList", "GooglePayStepUpConfirm")
    }

}
