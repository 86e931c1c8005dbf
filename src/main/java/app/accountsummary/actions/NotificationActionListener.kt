/*
 * Handles the actions of a dismissible notification. The primary action emits a change-fund
 * request on _inputEvent with fromDefaultPrompt true, while the menu path uses false.
 */
package app.accountsummary.actions

import app.zensazo.ChangeFundZensaZoContract
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel

class NotificationActionListener(
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) : SGNotificationActionModel.ActionListener {
    override fun onPrimary() {
        viewModel.run {
            // Without an account the primary action emits nothing, and the hash comes from the
            // view model.
            getZensaZoAccount()?.also {
                viewModel._inputEvent.value =
                    ChangeFundZensaZoContract.ChangeFundZensaZoContractModel(accountHash = accountHash, fromDefaultPrompt = true)
            }
        }
    }
    /**
     * Dismissing the notification leaves the view model unchanged.
     */
    override fun onDismiss() {}
}
