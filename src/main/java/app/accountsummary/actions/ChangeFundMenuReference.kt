/*
 * When the view model holds a ZensaZo account, emits a change-fund request on _inputEvent with
 * fromDefaultPrompt false.
 */
package app.accountsummary.actions

import app.zensazo.ChangeFundZensaZoContract
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2

class ChangeFundMenuReference(
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) : () -> Unit {
    override fun invoke() {
        viewModel.run {
            getZensaZoAccount()?.also {
                // accountHash is read from the view model, not from the account, which only
                // decides whether anything is emitted.
                _inputEvent.value =
                    ChangeFundZensaZoContract.ChangeFundZensaZoContractModel(accountHash = accountHash, fromDefaultPrompt = false)
            }
        }
    }
}
