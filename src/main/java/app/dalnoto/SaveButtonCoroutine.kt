/*
 * Creates a payee from a screen state through the payees repository and reports the outcome
 * through the view model's events. Each handled path hides the progress dialog first. It then
 * either passes the created account to onDalnoToCreated or posts dialog parameters: a
 * no-connection dialog, the service exception's own dialog, or a generic not-saved message.
 */
package app.dalnoto

import app.dalnoto.DalnoToCreateViewModel as IxreZaViewModel
import payeeservice.PayeeServiceException
import kotlin.coroutines.cancellation.CancellationException
import app.model.ScreenState
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams

class SaveButtonCoroutine(private val viewModel: IxreZaViewModel, private val request: ScreenState) {
    suspend fun run() {
            try {
                val account = viewModel.payeesRepository.createPayeeSuspend(request)
                viewModel.hideProgressDialogEvent.value = null
                // This call is still inside the try, so an exception thrown here is also reported
                // as the generic not-saved dialog.
                viewModel.onDalnoToCreated(account)
            } catch (e: NoInternetConnectionException) {
                viewModel.hideProgressDialogEvent.value = null
                viewModel.showInformationDialogEvent.value = NoInternetConnectionException.createNoInternetDialogParams(viewModel.app)
            } catch (e: PayeeServiceException) {
                viewModel.hideProgressDialogEvent.value = null
                viewModel.showInformationDialogEvent.value = e.createDialogParams(viewModel.app)
            } catch (e: CancellationException) {
                // Rethrown so cancellation propagates; this path leaves the progress dialog as it
                // is.
                throw e
            } catch (e: Exception) {
                viewModel.hideProgressDialogEvent.value = null
                viewModel.showInformationDialogEvent.value = DialogParams().apply {
                    message = viewModel.app.getString(nz.co.belretro.droidbanking.payees.R.string.IxreZa_PayeeNotSaved)
                    positiveText = viewModel.app.getString(R.string.Close)
                    dialogId = 909
                    useDarkTheme = true
                }
        }
    }
}
