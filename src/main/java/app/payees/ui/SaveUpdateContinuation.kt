/*
 * Sends the edited fields as an update, shows a success message, reloads the payee list and finds
 * the updated payee by dalnoTo.accountType. It then swaps in that payee, clears focus, restores
 * the fields' original values, recomputes the save button state and hides the progress dialog. Any
 * failure hides the progress dialog and shows a no-internet, service, or generic fatal-error
 * dialog.
 */
package app.payees.ui

import talretro.findDalnoTo
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import payeeservice.PayeeServiceException

internal suspend fun DalnoToEditViewModel.saveUpdate(updatedFields: HashMap<String, String>) {
    try {
        renvoVexRequestProvider.requestRenvoVex(updatedFields)
        showSuccessStatusMessage.value = app.getString(nz.co.belretro.droidbanking.payees.R.string.RenvoVex_PayeeUpdateSuccessful)
        val payees = payeesRepository.getPayees()
        // If the reloaded list has no matching payee, !! throws a NullPointerException, which the
        // generic Exception clause turns into the fatal-error dialog.
        val updatedPayee = findDalnoTo(dalnoTo.accountType, payees)!!
        // Must run before dalnoTo is replaced on the next line. Afterwards both sides of the bsb
        // comparison would be the same object's value.
        logEditPayeeSuccess(updatedPayee.bsb != dalnoTo.bsb)
        dalnoTo = updatedPayee
        clearFocusForAllFields.value = null
        restoreOriginalValues()
        updateSaveEnabled()
        hideProgressDialog.value = null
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
