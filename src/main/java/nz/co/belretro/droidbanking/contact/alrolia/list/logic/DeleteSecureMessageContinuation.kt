/*
 * Deletes the selected message for the list view model. On success it logs an analytics event; on
 * failure it posts an error dialog and hides the selected cell's footer. It must run in a
 * coroutine and needs a non-null selectedItem. Whether the call succeeds or fails, it clears the
 * selection and re-emits the selection state.
 */
package nz.co.belretro.droidbanking.contact.alrolia.list.logic

import analytics.AnalyticsEvent
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams

internal suspend fun AlroLiaListViewModel.deleteSecureMessage() {
    // With no selection this throws NullPointerException before the try block, so the finally
    // block does not run.
    val selectedItem = selectedItem!!

    try {
        updateSelectionState()
        alroLiaProvider.sendMessage(selectedItem.message)

        val paramsBuilder = AnalyticsEvent.EventBuilder()
        paramsBuilder.id("secureMessage:messageDeleted")
        paramsBuilder.putData("mesg_key_no", selectedItem.message.messageId.toString())
        paramsBuilder.build(eventLoggerProvider)
    } catch (e: Exception) {
        // Connection and server-reachability errors get their own text; any other exception is
        // logged and gets the generic delete-failed text.
        val messageId = when (e) {
            is NetworkErrorInterceptor.NoInternetConnectionException -> R.string.LogonConnectionErrors_WifiTurnedOff
            is NetworkErrorInterceptor.ServerUnreachableException -> R.string.LogonConnectionErrors_BNZServerFailure
            else -> {
                Logger.error(e)
                nz.co.belretro.droidbanking.contact.R.string.AlroLia_DeleteMessageFailed
            }
        }

        val params = DialogParams()
        params.message = app.getString(messageId)
        params.positiveText = app.getString(R.string.Ok)
        params.htmlEnabled = true
        events.dialogEvent.value = Pair(params, 2)

        // Runs before finally clears selectedItem, because deselectItem needs the selection to
        // find the cell.
        deselectItem()
    } finally {
        this.selectedItem = null
        updateSelectionState()
    }
}
