/*
 * Fetches document options; a null result clears isLoading and shows the generic error, otherwise
 * the options are stored on the view model and customer details refreshing is set on.
 */
package app.customerdetails.dialogs

import nz.co.belretro.droidbanking.R

class UiInitialisedCoroutine(private val viewModel: NotificationSettingsViewModel) {
    suspend fun run() {
        val data = viewModel.documentOptionsProvider.fetchDocumentOptions()
        if (data == null) {
            viewModel.isLoading.set(false)
            viewModel.showErrorDialog(viewModel.context.getString(R.string.error_generic))
        } else {
            viewModel.documentOptions = data
            viewModel.customerDetailsRequestProvider.setRefreshing(true)
        }
    }
}
