/*
 * Deletes the draft held by the categories view model and reports the outcome. On success it
 * refreshes the categories, posts a success status message and reloads the categories. A missing
 * connection shows its own dialog. Any other failure shows the generic dialog and logs an API
 * error event.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic

import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

class DeleteDismissDraftAction(private val viewModel: ApplyNowCategoriesViewModel) {

    suspend fun execute() {
        try {
            // A null draftForm or id throws here and is handled by the general catch like a failed
            // delete.
            val form = viewModel.draftForm!!
            val forceDelete = form.id!!
            val response = viewModel.applyNowProvider.deleteCustomFormsDraft(forceDelete)
            val responseRaw = when {
                response.isSuccessful -> response
                else -> null
            }
            if (responseRaw == null) throw Exception("Delete Draft Failed")

            // there was a success
            viewModel.refreshCategories()
            val message = viewModel.app.getString(R.string.ApplyNow_DeleteApplicationDialog_SuccessMessage)
            viewModel.navigationEvents.statusMessages.value = Pair(StatusMessageView.StatusType.SUCCESS, message)
            viewModel.loadCategories(false)
        } catch (noInternet: NetworkErrorInterceptor.NoInternetConnectionException) {
            viewModel.showErrorDialog(R.string.ApplyNow_ErrorMessage_NoInternet_Title, R.string.ApplyNow_ErrorMessage_NoInternet_Description, false)
        } catch (exception: Exception) {
            viewModel.showErrorDialog(R.string.ApplyNow_ErrorMessage_GenericError_Title, R.string.ApplyNow_ErrorMessage_GenericError_Description, false)
            // Only failures other than a lost connection are logged.
            viewModel.eventLogger.logEvent(EventDTO("applyNow:apiError", mapOf("source" to "deleteDraft")))
        }
    }
}
