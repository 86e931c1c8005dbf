/*
 * Loads the edit screen's data by fetching company details for dalnoTo.count into company and then
 * calling loadPayeeDetails. On any failure it hides the progress dialog and shows one of three
 * dialogs: a no-internet dialog, the payee service exception's own dialog, or a generic
 * fatal-error dialog with a Close button.
 */
package app.payees.ui

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import payeeservice.PayeeServiceException

internal suspend fun DalnoToEditViewModel.populateScreen() {
    try {
        company = talreTroRequestProvider.requestDalnoToCompanyDetails(dalnoTo.count)
        loadPayeeDetails()
    } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
        hideProgressDialog.value = null
        showInformationDialog.value = NetworkErrorInterceptor.NoInternetConnectionException.createNoInternetDialogParams(app)
    } catch (e: PayeeServiceException) {
        hideProgressDialog.value = null
        showInformationDialog.value =
            e.createDialogParams(
                app)
    } catch (e: Exception) {
        hideProgressDialog.value = null
        showInformationDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            message = app.getString(R.string.general_fatal_error)
            positiveText = app.getString(R.string.Close)
            useDarkTheme = true
        }
    }
}
