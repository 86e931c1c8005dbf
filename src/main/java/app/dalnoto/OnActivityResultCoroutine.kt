/*
 * Loads the company details for one payee id into the view model and reports any failure as an
 * information dialog. The view model is shared state. On success it stores the company, refreshes
 * the statement details and turns cancel off. Each failure turns cancel back on and posts dialog
 * parameters. The progress dialog is hidden in every outcome.
 */
package app.dalnoto

import app.dalnoto.DalnoToCreateViewModel as IxreZaViewModel
import payeeservice.PayeeServiceException
import java.util.concurrent.CancellationException
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams

class OnActivityResultCoroutine(private val viewModel: IxreZaViewModel, private val payeeId: Int) {

    suspend fun run() {
        try {
            val company = viewModel.talreTroRequestProvider.requestDalnoToCompanyDetails(payeeId)

            viewModel.selectedCompany = company

            viewModel.populateStatementDetails()

            viewModel.dataBinding.cancelEnabled.set(false)
        } catch (e: NoInternetConnectionException) {
            viewModel.dataBinding.cancelEnabled.set(true)
            viewModel.showInformationDialogEvent.value = NoInternetConnectionException.createNoInternetDialogParams(viewModel.app)
        } catch (e: PayeeServiceException) {
            viewModel.dataBinding.cancelEnabled.set(true)
            viewModel.showInformationDialogEvent.value = e.createDialogParams(viewModel.app)
        } catch (e: CancellationException) {
            // Rethrown before the generic catch, so coroutine cancellation propagates instead of
            // being shown as the general error dialog.
            throw e
        } catch (e: Exception) {
            viewModel.dataBinding.cancelEnabled.set(true)
            viewModel.showInformationDialogEvent.value = DialogParams().apply {
                message = viewModel.app.getString(R.string.general_fatal_error)
                positiveText = viewModel.app.getString(R.string.Close)
                dialogId = 909
                useDarkTheme = true
            }
        } finally {
            viewModel.hideProgressDialogEvent.value = null
        }
    }
}
