/*
 * Deletes the payee identified by dalnoTo.accountType and, on success, closes the screen with a
 * result intent that carries a success status message. launchRemovePayee runs this suspend work in
 * viewModelScope, so it is cancelled if the view model is cleared. On any failure the progress
 * dialog is hidden, a no-internet, service, or generic fatal-error dialog is shown, and the screen
 * stays open.
 */
package app.payees.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import payeeservice.PayeeServiceException

/** Starts submitRemovePayeeConfirmed in the view model's scope; the remove dialog's action calls it. */
fun DalnoToEditViewModel.launchRemovePayee() = viewModelScope.launch { submitRemovePayeeConfirmed() }

internal suspend fun DalnoToEditViewModel.submitRemovePayeeConfirmed() {
    try {
        renvoVexRequestProvider.requestDalnoToDelete(dalnoTo.accountType)
        // The progress dialog is hidden before the result is built, so it is already gone when
        // finishWithResult fires.
        hideProgressDialog.value = null

        val result = androidFrameworkClassFactory.newEmptyIntent()
        // statusMessageExtras wraps result; the message and SUCCESS status are set through it
        // before result is handed to finishWithResult.
        val statusMessageExtras = StatusMessageExtras(result)
        statusMessageExtras.setMessage(app.getString(nz.co.belretro.droidbanking.payees.R.string.billpayeesactivity_payeedeleted))
        statusMessageExtras.setStatusType(StatusMessageView.StatusType.SUCCESS)

        // Logged only when the delete call returned without throwing.
        analyticsProvider.logInfo("DalnoToDelete")

        finishWithResult.value = Pair(3, result)
    } catch(e: NetworkErrorInterceptor.NoInternetConnectionException) {
        hideProgressDialog.value = null
        showInformationDialog.value =
            NetworkErrorInterceptor.NoInternetConnectionException.createNoInternetDialogParams(app)
    } catch(e: PayeeServiceException) {
        hideProgressDialog.value = null
        showInformationDialog.value = e.createDialogParams(app)
    } catch (e: Exception) {
        hideProgressDialog.value = null
        showInformationDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            message = app.getString(R.string.general_fatal_error)
            positiveText = app.getString(R.string.Close)
            useDarkTheme = true
        }
    }
}
