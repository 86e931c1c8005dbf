/*
 * Gates a settings screen behind the second factor. If FraudGuard reports it passed, the code
 * navigates to path and asks to finish the activity. Otherwise it shows an error dialog whose
 * text, buttons and listener depend on the exception type. A fraud alert shows no dialog and
 * instead sends an ActivityFinishEvent through the session listener.
 */
package app.dialogs3

import android.content.Intent
import app.events2.ActivityFinishEvent
import app.devices.view.FraudGuard
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

suspend fun SecondFactorAuthenticationViewModel.uiInitialisedCoroutine(path: String, intent: Intent) {
    try {
        if (secondFactorAuthenticationProvider.isSecondFactorPassed()) {
            Logger.logger.info("Navigate after request 2fa, path=$path")
            // intent.data becomes the uri from which navigateToSettings reads navTo for the
            // contact-details path.
            navigateToSettings(path, true, intent.data)
        } else {
            val title = app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title)
            val message = app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message)
            showErrorDialog(title, message, false)
        }
    } catch (e: FraudGuard.FraudServiceException) {
        val title = app.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title)
        val message = app.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message)
        showErrorDialog(title, message, true)
    } catch (e: FraudGuard.FraudAlertException) {
        // No dialog here: only ActivityFinishEvent(true) is passed to onTokenRefreshed.
        eventBusProvider.onTokenRefreshed(ActivityFinishEvent(true))
    } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
        val title = app.getString(R.string.NoInternetConnection_Title)
        val message = app.getString(R.string.NoInternetConnection_Message)
        showErrorDialog(title, message, false)
    } catch (e: FraudGuard.DeviceBlockedException) {
        // Unlike showErrorDialog, this dialog has both a positive and a negative button, and
        // DateSettingsAction is its listener.
        showErrorDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            cancelable = false
            title = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
            message = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
            positiveText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
            negativeText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
            useDarkTheme = true
            listener = DateSettingsAction(this@uiInitialisedCoroutine)
        }
    } catch (e: FraudGuard.FraudCheckFailedException) {
        // The blocked action is logged under the name ShowSecondFactorAuthentication before the
        // cool-down dialog is shown.
        FraudGuard.FraudEventLogger.logBlockedAction(eventLoggerProvider, "ShowSecondFactorAuthentication")
        showErrorDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            cancelable = false
            title = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
            message = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
            positiveText = app.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            useDarkTheme = true
            listener = DismissAction(this@uiInitialisedCoroutine)
        }
    } catch (e: Exception) {
        val title = app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title)
        val message = app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message)
        showErrorDialog(title, message, false)
    }
}
