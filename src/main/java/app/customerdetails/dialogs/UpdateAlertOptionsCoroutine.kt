/*
 * Sends the given alert options to the provider and clears the progress message on both outcomes.
 * On a null result the generic error is shown; otherwise the returned options replace the view
 * model's and the switches are refreshed from its subscription list.
 */
package app.customerdetails.dialogs

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertOptionsDto

class UpdateAlertOptionsCoroutine(
    private val viewModel: NotificationSettingsViewModel,
    private val alertOptions: List<AlertOptionsDto>
) {
    suspend fun run() {
        val data = viewModel.documentOptionsProvider.updateAlertOptions(alertOptions)
        if (data == null) {
            viewModel.progressMessageEvent.value = null
            viewModel.showErrorDialog(viewModel.context.getString(R.string.error_generic))
        } else {
            viewModel.progressMessageEvent.value = null
            viewModel.documentOptions = data
            viewModel.refreshSwitches(viewModel.subscriptionList)
        }
    }
}
