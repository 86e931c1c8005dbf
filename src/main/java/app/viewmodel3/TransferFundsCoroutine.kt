/*
 * Loads the target account's details while a loading flag is shown, then publishes a transfer
 * intent from the originating account to that account. Any exception instead clears the flag and
 * posts a generic error dialog.
 */
package app.viewmodel3

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

suspend fun transferFundsCoroutine(
    viewModel: AccountsHostViewModel,
    account: Account,
    originatingAccount: Account
) {
    try {
        viewModel.isLoading.value = true
        viewModel.accountDetails.loadAccountDetails(account.accountHash)
        viewModel.isLoading.value = false
        // The intent is built only after the details load returns, so a failed load never launches
        // a transfer.
        val intent = viewModel.transferIntentFactory.buildTransferIntent(originatingAccount, account)
        viewModel.launchIntent.value = intent
    } catch (e: Exception) {
        viewModel.isLoading.value = false
        val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
        dialogParams.title = viewModel.context.getString(R.string.ErrorDialogTitle)
        dialogParams.message = viewModel.context.getString(R.string.error_generic)
        dialogParams.neutralText = viewModel.context.getString(R.string.Ok)
        dialogParams.useDarkTheme = true
        viewModel.errorDialog.value = dialogParams
    }
}
