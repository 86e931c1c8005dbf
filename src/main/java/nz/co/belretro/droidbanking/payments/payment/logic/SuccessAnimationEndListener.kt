/*
 * Handles the end of the success animation on the payment confirmation sheet, first hiding the
 * status panel and then choosing what the payment screen does next. An invalid session finishes
 * the screen with a null result. A payment started from the nav drawer resets the screen and
 * reloads its data for another payment. A one-off quick payee resets the screen and opens the page
 * again. Any other origin finishes with RESULT_OK.
 */
package nz.co.belretro.droidbanking.payments.payment.logic

import android.app.Activity
import logging.Logger
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class SuccessAnimationEndListener constructor(val viewModel: PaymentViewModel) :
    SGConfirmationBottomSheet.StatusPanelParameters.SuccessAnimationEndCallback {

    override fun onSuccessAnimationEnd() = onSuccessAnimationEndListener()

    private fun onSuccessAnimationEndListener() {
        with(viewModel) {
            Logger.debug("PaymentViewModel: onSuccessAnimationEndCallback")

            // The panel is cleared before the branch, so it happens on every path.
            statusPanel.setValue(null)

            if (!sessionManager.isSessionValid()) {
                Logger.tag("PaymentViewModel")
                Logger.debug("onSuccessAnimationEndCallback: session invalid, finishing")
                // Finishes with null, unlike the external-origin branch below, which passes
                // RESULT_OK.
                finishEvent.setValue(null)
            } else {
                val requestOrigin = state.origin
                if (requestOrigin == PaymentsAddressable.PaymentArguments.Origin.NavDrawer) {
                    Logger.tag("PaymentViewModel")
                    Logger.debug("onSuccessAnimationEndCallback: originated from nav drawer, clearing state")
                    reset()
                    clearForm()

                    // Runs after reset and clearForm; accounts, payees and defaults are reloaded
                    // only after the screen is set.
                    payeeForm.screen.set(paymentScreenForState())

                    reloadAccounts()

                    reloadPayees()

                    reloadDefaults()
                } else if (requestOrigin == PaymentsAddressable.PaymentArguments.Origin.OneOffQuickPayee) {
                    // Clears state and form like the nav-drawer branch, but reloads nothing and
                    // sets a fixed rank before opening the page.
                    reset()
                    clearForm()
                    state.payeeRank = -999
                    startNeedPage()
                } else {
                    Logger.tag("PaymentViewModel")
                    Logger.debug("onSuccessAnimationEndCallback: originated externally, finishing")
                    finishEvent.setValue(Activity.RESULT_OK)
                }
            }
        }
    }
}
