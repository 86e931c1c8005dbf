/*
 * Saves the order of account IDs taken from the reorder cells, then reports the result through the
 * view model's observable state and one-shot events. On success it logs the new order, sets the
 * session's tags, refreshes the session and posts the success animation. On failure it picks an
 * error message from the exception type and posts the failure animation.
 */
package obsanix

import androidx.lifecycle.viewModelScope
import app.logging5.EventLoggerProvider
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.obsanix.logic.ObsaNixCellModel
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

suspend fun ObsaNixViewModel.onSaveButtonPressed() {
	with(reorderState) {
		// Clearing this before the save stops canExit from prompting, and setting isSaving blocks
		// exit until the save ends.
		hasUnsavedChanges.set(false)
		isSaving.set(true)
		isUpdating.set(true)
		busy.set(true)
		// Only ObsaNixCellModel cells count; for example, cells [header, A (id 1), B (id 2)] give
		// [1, 2].
		val newTagOrder = cells.filterIsInstance<ObsaNixCellModel>().map {
			it.account.accountId
		}
		val saveResult = preferencesProvider.saveNames(ArrayList(newTagOrder))
		when {
			saveResult.success -> {
				EventLoggerProvider.EventBuilder()
					.setId("AccountReorder:SaveButtonPressed")
					.putData("newAccountOrder", newTagOrder.toString())
					.build(eventLoggerProvider)
				// Then continue with local changes...
				sessionProvider.setTags(newTagOrder)
				// The session is refreshed only after the new tags are set, so the refresh sees
				// the new order.
				sessionProvider.refreshSession()
				doneTitle.set(app.getString(R.string.Done))
				doneEnabled.set(true)
				animateAndExitWithSuccess.value = null
			}
			else -> {
				// Only NoInternetConnectionException gets its own message; every other failure,
				// including a null exception, gets the general message.
				errorMessage = when (saveResult.exception) {
					is NetworkErrorInterceptor.NoInternetConnectionException -> {
						app.getString(R.string.ObsaNix_Error_NoInternet)
					}
					else -> app.getString(R.string.ObsaNix_Error_Message)
				}
				doneTitle.set(app.getString(R.string.ObsaNix_Error_Title))
				doneEnabled.set(true)
				// In both outcomes the done button is enabled again, with a success or an error
				// title.
				animateWithFailure.value = null
			}
		}
	}
}

/**
 * Runs [onSaveButtonPressed] in the view model's scope; the save button's binding calls this.
 */
fun ObsaNixViewModel.launchSaveButtonPressed() = viewModelScope.launch { onSaveButtonPressed() }
