/*
 * Runs the second-factor check through the view model's fraud guard and then either opens the
 * ZensaZo list or turns the outcome into a dialog, a log-off prompt or an activity-finish event.
 * All state lives on the view model. Simple errors go through showErrorDialog, while the
 * device-blocked and fraud-check branches build their own dialog parameters and set them on
 * dialogConfig. The in-progress and loading flags are cleared only after the try/catch completes.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic

import app.accountsummary.actions.ZensaZoSummaryDialogListener
import app.events2.ActivityFinishEvent
import app.devices.view.FraudGuard
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ZensaZoSecondFactorListCoroutine(
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) {
    /**
     * Runs the second-factor check before the ZensaZo list opens. The final catch takes any
     * Exception, so no failure leaves this method. Each failure ends in a dialog or in finishing
     * the activity.
     */
    suspend operator fun invoke() {
        try {
            // A false result throws nothing, so it gets the same error text and FINISH behaviour
            // as the catch-all branch at the end.
            if(!viewModel.fraudGuard.isSecondFactorPassed()) {
                viewModel.showErrorDialog(
                    viewModel.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title),
                    viewModel.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message),
                    ZensaZoAccountSummaryViewModelV2.ErrorDialogOkButtonBehaviour.FINISH
                )
            } else {
                viewModel.goToZensaZoList()
            }
        } catch (exception: FraudGuard.FraudServiceException) {
            // This is the only branch that uses LOG_OFF instead of FINISH.
            viewModel.showErrorDialog(
                viewModel.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title),
                viewModel.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message),
                ZensaZoAccountSummaryViewModelV2.ErrorDialogOkButtonBehaviour.LOG_OFF
            )
        } catch (exception: FraudGuard.FraudAlertException) {
            // No dialog is shown here; the activity is finished by posting
            // ActivityFinishEvent(true) on the view model's event bus.
            viewModel.eventBus.post(ActivityFinishEvent(true))
        } catch (exception: NetworkErrorInterceptor.NoInternetConnectionException) {
            viewModel.showErrorDialog(
                viewModel.context.getString(R.string.NoInternetConnection_Title),
                viewModel.context.getString(R.string.NoInternetConnection_Message),
                ZensaZoAccountSummaryViewModelV2.ErrorDialogOkButtonBehaviour.FINISH
            )
        } catch (exception: FraudGuard.DeviceBlockedException) {
            // This branch skips showErrorDialog because it needs a two-button, non-cancelable
            // dialog, so no ErrorDialogOkButtonBehaviour applies.
            val params = SGMaterialAlertDialogFragment.DialogParams()
            params.useDarkTheme = true
            params.cancelable = false
            params.title = viewModel.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
            params.message = viewModel.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
            params.positiveText = viewModel.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
            params.negativeText = viewModel.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
            // Both buttons are handled by ZensaZoSummaryDialogListener, which is given the view
            // model.
            params.listener = ZensaZoSummaryDialogListener(viewModel)

            viewModel.dialogConfig.value = params
        } catch (exception: FraudGuard.FraudCheckFailedException){

            // The blocked action is logged against the view model's fraudEvent before the
            // cool-down dialog is built.
            FraudGuard.FraudEventLogger.logBlockedAction(viewModel.fraudEvent,"ShowZensazoStatements")

            // This dialog has only a positive button, and no listener is set on it.
            val params = SGMaterialAlertDialogFragment.DialogParams()
            params.useDarkTheme = true
            params.cancelable = false
            params.title = viewModel.context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
            params.message = viewModel.context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
            params.positiveText = viewModel.context.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            params.positiveColor = R.color.SG_MidblueText

            viewModel.dialogConfig.value = params
        } catch (exception: Exception) {
            viewModel.showErrorDialog(
                viewModel.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title),
                viewModel.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message),
                ZensaZoAccountSummaryViewModelV2.ErrorDialogOkButtonBehaviour.FINISH
            )
        }

        // Runs after every outcome, including the error dialogs
        viewModel.apply {
            secondFactorInProgress = false
            loading.value = false
        }
    }
}
