/*
 * Runs the delete request for a secure message on the view model's coroutine scope. It shows a
 * progress state first, then either reports success through the view model or resets that state
 * and posts a failure dialog. The view model carries all shared state: details fields for the
 * screen, dialogEvents for the dialog, and fetchStarted, which is cleared whatever the outcome.
 */
package app.alrolia.di

import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.contact.R as ContactR
import nz.co.belretro.droidbanking.contact.alrolia.details.logic.SecureMessageDetailsViewModel
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class DeleteSecureMessageLambda(
    private val viewModel: SecureMessageDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        // Progress is shown as loading and error both true, with the progress text as summary; the
        // catch block undoes all three.
        viewModel.details.loading.set(true)
        viewModel.details.error.set(true)
        viewModel.details.summary.set(
            viewModel.app.getString(ContactR.string.AlroLia_DetailsDeleteProgressMessage)
        )
        viewModel.scope.launch {
            try {
                viewModel.alroLiaProvider.sendMessage(viewModel.secureMessage)
                SecureMessageDetailsViewModel.notifyDeleteSuccess(viewModel)
            } catch (throwable: Throwable) {
                viewModel.details.loading.set(false)
                viewModel.details.error.set(false)
                viewModel.details.summary.set("")
                // Connectivity errors reuse the logon messages; any other throwable gets the
                // generic delete-failed text.
                val message = when (throwable) {
                    is NetworkErrorInterceptor.NoInternetConnectionException ->
                        R.string.LogonConnectionErrors_WifiTurnedOff

                    is NetworkErrorInterceptor.ServerUnreachableException ->
                        R.string.LogonConnectionErrors_BNZServerFailure

                    else ->
                        ContactR.string.AlroLia_DeleteMessageFailed
                }
                val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
                dialogParams.message = viewModel.app.getString(message)
                dialogParams.positiveText = viewModel.app.getString(R.string.Ok)
                dialogParams.htmlEnabled = true
                // The dialog is only posted here; whatever observes dialogEvents is what shows it.
                viewModel.dialogEvents.value = dialogParams
            } finally {
                // This runs once the request completes.
                viewModel.fetchStarted = false
            }
        }
    }
}
