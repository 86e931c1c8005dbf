/*
 * Sends a rollover instruction for an account through the home loan service and reports the
 * outcome on the view model. rollingOver is cleared both after a response and on a caught
 * exception. A successful response posts successPanelParameters, marks the account as no longer
 * pending and pushes it to the session provider. A non-success response or a thrown exception
 * posts failureCompletionParams.
 */
package app.eldarex.rollover

import timber.log.Timber

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverInstruction
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel
import nz.co.belretro.droidbanking.domain.accounts.Account

suspend fun makeRollover(viewModel : RolloverAgreeTermsViewModel, account : Account, instruction: RolloverInstruction) {
    try {
        val response = viewModel.homeLoanService.createRolloverInstruction(account.enterpriseAccountId, instruction)
        viewModel.rollingOver = false
        if (response.isSuccessful) {
            viewModel.failureEvent.value = viewModel.successPanelParameters
            // The account is changed in place and then handed to updateAccount, so the session
            // keeps the cleared pending flag.
            account.isRolloverPending = false
            viewModel.sessionProvider.updateAccount(account)
        } else {
            viewModel.failureEvent.value = viewModel.failureCompletionParams
            Timber.e("error calling home loan rollover instruction endpoint, code == ${response.code()}")
        }
    } catch (e: Exception) {
        Timber.e(e, "error calling home loan rollover instruction endpoint")
        viewModel.rollingOver = false
        viewModel.failureEvent.value = viewModel.failureCompletionParams
    }
}
