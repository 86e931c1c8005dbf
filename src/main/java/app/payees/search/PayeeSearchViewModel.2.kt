package app.payees.search

import app.devices.view.FraudGuard
import app.events2.ActivityFinishEvent
import payeeservice.PayeeServiceException
import java.text.ParseException
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * The specific catches must stay above the final catch of Exception, since that catch would
 * otherwise take every failure from loadCompanies and show only the generic dialog.
 */
suspend fun PayeeSearchViewModel.loadPayeesAsync() {
    try {
        loadCompanies()
    } catch (e: FraudGuard.FraudServiceException) {
        // Soft token removed: show error dialog
        showErrorDialog(
            application.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title),
            application.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message),
            true
        )
    } catch (e: FraudGuard.FraudAlertException) {
        // No dialog on a fraud alert: progress is hidden and the activity is asked to finish
        // through the event bus.
        hideProgressEvents.value = null
        eventBusProvider.post(ActivityFinishEvent(true))
    } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
        // No internet connection: Show error dialog
        showErrorDialog(
            application.getString(R.string.NoInternetConnection_Title),
            application.getString(R.string.NoInternetConnection_Message),
            false
        )
    } catch (e: FraudGuard.DeviceBlockedException) {
        // Progress is hidden before the dialog is posted. The dialog cannot be cancelled, so the
        // user must pick Update or Later, and DateSettingsDialogListener handles either choice.
        hideProgressEvents.value = null
        errorDialogEvents.value = SGMaterialAlertDialogFragment.AlertDialogConfig().also {
            it.cancelable = false
            it.title = application.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
            it.message = application.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
            it.positiveText = application.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
            it.negativeText = application.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
            it.listener = DateSettingsDialogListener(this)
            it.useDarkTheme = true
        }
    } catch (e: FraudGuard.FraudCheckFailedException) {
        // The blocked action is logged under "CreateDalnoTo" before the cool-down dialog is
        // posted.
        FraudGuard.FraudEventLogger.logBlockedAction(
            eventLoggerProvider,
            "CreateDalnoTo"
        )
        // The dialog cannot be cancelled and has a single button, and ResetDialogListener handles
        // its press.
        errorDialogEvents.value = SGMaterialAlertDialogFragment.AlertDialogConfig().also {
            it.cancelable = false
            it.title = application.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
            it.message = application.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
            it.positiveText = application.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            it.listener = ResetDialogListener(this)
            it.useDarkTheme = true
        }
    } catch (e: ParseException) {
        // Unparseable response: Show error dialog
        showErrorDialog(
            application.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_GenericErrorTitle),
            application.getString(nz.co.belretro.droidbanking.payees.R.string.DalnoToCompanyListProvider_RequestFailed),
            false
        )
    } catch (e: PayeeServiceException) {
        // Unlike the other branches, the message text comes from the exception rather than from a
        // string resource.
        showErrorDialog(
            application.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_GenericErrorTitle),
            e.errorMessage,
            false
        )
    }  catch (e: Exception) {
        // Any other error: Show generic error dialog
        showErrorDialog(
            application.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_GenericErrorTitle),
            application.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_GenericErrorMessage),
            false
        )
    }
}
