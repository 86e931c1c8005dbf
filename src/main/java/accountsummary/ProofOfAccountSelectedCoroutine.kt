/*
 * Handles a request for a proof-of-account document from the account summary screen, as a
 * suspending extension of the presenter. It shows a progress message and asks the fraud guard
 * whether the second factor has passed. It then either starts the download or turns the outcome
 * into an error dialog, a finish event or a blocked-action log entry, and finally dismisses the
 * progress.
 */
package accountsummary

import app.events2.ActivityFinishEvent
import app.devices.view.FraudGuard
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * The suppression covers the last catch clause, which takes any Exception not matched above and
 * shows the default second-factor error.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun AccountSummaryPresenter.proofOfAccountSelected(account: Account?) {
    // The progress message is shown before the token check, so it also shows on error paths.
    view.showProgressMessage(application.getString(R.string.Documents_DownloadingProofOfAccount))
    // The download call is inside this try, so anything it throws reaches the same catch clauses
    // as a failed check.
    try {
        if (!fraudGuard.isSecondFactorPassed()) {
            // A failed check uses the same title and message as the generic catch at the bottom,
            // with false as the third argument.
            showSecondFactorError(
                application.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title),
                application.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message),
                false
            )
        } else {
            downloadProofOfAccount(account)
            // Returning here skips dismissProgress below; every other path, including an invalid
            // token, reaches it.
            return
        }
    } catch (e: FraudGuard.FraudServiceException) {
        // Of the showSecondFactorError calls in this function, only this one passes true as the
        // third argument.
        showSecondFactorError(
            application.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title),
            application.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message),
            true
        )
    } catch (e: FraudGuard.FraudAlertException) {
        // No dialog is shown on this path; a finish event carrying true is posted, and the
        // progress is still dismissed below.
        eventBusProvider.post(ActivityFinishEvent(true))
    } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
        showSecondFactorError(
            application.getString(R.string.NoInternetConnection_Title),
            application.getString(R.string.NoInternetConnection_Message),
            false
        )
    } catch (e: FraudGuard.DeviceBlockedException) {
        // The dialog is not cancelable, so the user has to choose one of its two buttons, and the
        // listener receives this presenter.
        view.showDialog(SGMaterialAlertDialogFragment.DialogParams().apply {
            cancelable = false
            title = application.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
            message = application.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
            positiveText = application.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
            negativeText = application.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
            listener = DateSettingsDialogListener(this@proofOfAccountSelected)
        })
    } catch (e: FraudGuard.FraudCheckFailedException) {
        // The blocked action is logged under a fixed name before the dialog, which has only a
        // positive button.
        FraudGuard.FraudEventLogger.logBlockedAction(eventLoggerProvider, "ExportProofOfAccountOnAccountSummary")
        view.showDialog(SGMaterialAlertDialogFragment.DialogParams().apply {
            cancelable = false
            title = application.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
            message = application.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
            positiveText = application.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            listener = DismissDialogCallback(this@proofOfAccountSelected)
        })
    } catch (e: Exception) {
        val defaultErrorTitle = application.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title)
        val defaultErrorMessage = application.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message)
        showSecondFactorError(defaultErrorTitle, defaultErrorMessage, false)
    }
    // This runs after every catch clause and after a failed check, so the progress goes away
    // whichever dialog or event was produced.
    view.dismissProgress()
}
