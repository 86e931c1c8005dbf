/*
 * Loads a form URL only after the second factor has passed. When the draft store reports it
 * passed, the stored cookies are applied to the URL; otherwise the generic second-factor error
 * dialog is shown. Each caught exception type has its own response. A removed fraud service or a
 * missing connection shows an error dialog, and a fraud alert posts an ActivityFinishEvent. A
 * blocked device gets a non-cancelable dialog with update and later buttons. A failed fraud check
 * is logged, then shown with a single-button dialog, and any other Exception falls back to the
 * generic error.
 */
package dialog.wwwform

import app.devices.view.FraudGuard
import app.events2.ActivityFinishEvent
import kotlinx.coroutines.CoroutineScope
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic
import nz.co.belretro.droidbanking.features.customwwwform.logic.DateSettingsDialogListener
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed wherever such a
 * coroutine block is expected.
 */
class DoSecondFactorAuthAndLoadUrl(
    private val logic: CustomWwwFormViewLogic, private val url: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The check runs inside the try, so exceptions from it or from applying cookies reach
            // the handlers below.
            if (logic.draftStore.isSecondFactorPassed()) {
                logic.applyCookies(logic.cookieStoreProvider.cookies, url)
            } else {
                logic.showErrorDialog(
                    logic.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title),
                    logic.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message),
                    false
                )
            }
        } catch (e: FraudGuard.FraudServiceException) {
            // This call passes true as the third argument, while the other showErrorDialog calls
            // pass false.
            logic.showErrorDialog(
                logic.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title),
                logic.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message),
                true
            )
            return
        } catch (e: FraudGuard.FraudAlertException) {
            // No dialog is shown here; finishing the activity is requested through the event bus
            // with true.
            logic.eventBusProvider.post(ActivityFinishEvent(true))
        } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
            logic.showErrorDialog(
                logic.context.getString(R.string.NoInternetConnection_Title),
                logic.context.getString(R.string.NoInternetConnection_Message),
                false
            )
            return
        } catch (e: FraudGuard.DeviceBlockedException) {
            val alertDialogConfig = SGMaterialAlertDialogFragment.DialogParams()
            alertDialogConfig.cancelable = false
            alertDialogConfig.title = logic.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
            alertDialogConfig.message = logic.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
            alertDialogConfig.positiveText = logic.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
            alertDialogConfig.negativeText = logic.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
            // DateSettingsDialogListener receives the button choice of this non-cancelable dialog.
            alertDialogConfig.listener = DateSettingsDialogListener(logic)
            logic.view.showDialog(alertDialogConfig)
            return
        } catch (e: FraudGuard.FraudCheckFailedException) {
            // The blocked action is logged under "ShowWwwFormView" before the cool-down dialog is
            // shown.
            FraudGuard.FraudEventLogger.logBlockedAction(logic.eventLoggerProvider, "ShowWwwFormView")
            val alertDialogConfig = SGMaterialAlertDialogFragment.DialogParams()
            alertDialogConfig.cancelable = false
            alertDialogConfig.title = logic.context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
            alertDialogConfig.message = logic.context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
            alertDialogConfig.positiveText = logic.context.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            // Only a positive button is set, and DismissDialogAction handles it.
            alertDialogConfig.listener = DismissDialogAction(logic)
            logic.view.showDialog(alertDialogConfig)
            return
        } catch (e: Exception) {
            logic.showErrorDialog(
                logic.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title),
                logic.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message),
                false
            )
        }
    }
}
