/*
 * Runs the FraudGuard second-factor check and turns its result, or the exception it throws, into a
 * Boolean plus one UI side effect. Most failures become a non-cancelable dialog pushed into
 * alertDialog; a fraud alert goes to eventBusProvider instead. Each dialog carries an action
 * object built with this view model, so button presses can come back to it. The three
 * SingleLiveEvent fields are shared between this class and whoever observes events.
 */
package nz.co.belretro.droidbanking.apply.web.logic.models

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import app.session4.SessionStateListener
import app.events2.ActivityFinishEvent
import app.android.AndroidFacade
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.devices.view.FraudGuard
import app.webform.ui.ConditionalSaveAction
import app.webform.ui.DateSettingsAction
import app.webform.ui.DiscardChangesAction
import kotlin.coroutines.cancellation.CancellationException

@StabilityInferred(parameters = 0)
class SecondFactorAuthDelegateViewModel(
    val app: Application,
    val secondFactorAuthenticationProvider: FraudGuard,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade
) : SecondFactorAuthDelegate {

    val alertDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val startIntent = SingleLiveEvent<Intent>()
    val finishSignal = SingleLiveEvent<Void>()
    /**
     * The fields are typed as LiveData inside Events, so code holding only the interface can
     * observe them but not assign them.
     */
    override val events = SecondFactorAuthDelegate.Events(alertDialog, startIntent, finishSignal)

    /**
     * Every Exception except cancellation is caught here and turned into a dialog or a finish event plus false, so
     * callers only branch on the result.
     */
    override suspend fun isPerform2faWithErrorHandlingSuccessful(): Boolean {
        return try {
            // A plain false from the check gets the same generic error dialog as an unexpected
            // exception, with no save requested.
            if (secondFactorAuthenticationProvider.isSecondFactorPassed()) {
                true
            } else {
                showErrorDialog(app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title), app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message), false)
                false
            }
        } catch (exception: FraudGuard.MelvaVoRemovedException) {
            // Only this failure passes saveRequested = true into ConditionalSaveAction.
            showErrorDialog(app.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title), app.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message), true)
            false
        } catch (exception: NetworkErrorInterceptor.NoInternetConnectionException) {
            showErrorDialog(app.getString(R.string.NoInternetConnection_Title), app.getString(R.string.NoInternetConnection_Message), false)
            false
        } catch (exception: FraudGuard.FraudAlertException) {
            // No dialog is shown here; the fraud alert is forwarded as ActivityFinishEvent(true)
            // through eventBusProvider.
            eventBusProvider.onTokenRefreshed(ActivityFinishEvent(true))
            false
        } catch (exception: FraudGuard.DeviceBlockedException) {
            // A blocked device gets a two-button dialog, and DateSettingsAction(this) receives the
            // button presses.
            val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
            dialogParams.isCancelable = false
            dialogParams.title = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
            dialogParams.message = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
            dialogParams.positiveText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
            dialogParams.negativeText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
            dialogParams.listener = DateSettingsAction(this)
            alertDialog.value = dialogParams
            false
        } catch (exception: FraudGuard.FraudCheckFailedException) {
            // The blocked action is logged before the one-button dialog, whose listener is
            // DiscardChangesAction(this).
            FraudGuard.FraudEventLogger.logBlockedAction(eventLoggerProvider, "WebFormViewModel")
            val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
            dialogParams.isCancelable = false
            dialogParams.title = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
            dialogParams.message = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
            dialogParams.positiveText = app.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            dialogParams.listener = DiscardChangesAction(this)
            alertDialog.value = dialogParams
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception falls back to the same generic error as a failed check.
            showErrorDialog(app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title), app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message), false)
            false
        }
    }

    /**
     * Builds the shared single-button, non-cancelable error dialog; saveRequested is passed
     * unchanged to ConditionalSaveAction and is true only in the MelvaVoRemovedException case.
     */
    fun showErrorDialog(title: String, message: String, saveRequested: Boolean) {
        val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
        dialogParams.isCancelable = false
        dialogParams.title = title
        dialogParams.message = message
        dialogParams.positiveText = app.getString(R.string.SecondFactorAuthenticationError_DialogButton)
        dialogParams.listener = ConditionalSaveAction(saveRequested, this)
        alertDialog.value = dialogParams
    }
}
