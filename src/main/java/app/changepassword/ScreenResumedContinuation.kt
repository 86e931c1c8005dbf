/*
 * Re-checks second-factor authentication each time the change-password screen resumes and turns
 * each outcome into a dialog or a close. A passed check shows nothing, and a failed check shows
 * the second-factor error dialog. Each FraudGuard exception maps to its own dialog, except a fraud
 * alert, which closes the activity through the event bus. Coroutine cancellation is rethrown. Any
 * other exception falls back to the same dialog as a failed check.
 */
package app.changepassword

import app.devices.view.FraudGuard
import app.events2.ActivityFinishEvent
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import kotlin.coroutines.cancellation.CancellationException

suspend fun ChangePasswordViewModel.screenResumed() {
  try {
    if (!secondFactorAuthenticationProvider.isSecondFactorPassed()) {
      showErrorDialog(
        app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title),
        false,
        true,
        app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message)
      )
    }
  } catch (exception: FraudGuard.FraudServiceException) {
    showErrorDialog(
      app.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title),
      true,
      true,
      app.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message)
    )
  } catch (exception: FraudGuard.FraudAlertException) {
    // A fraud alert ends the screen instead of showing a dialog.
    eventBusProvider.post(ActivityFinishEvent(true))
  } catch (exception: NetworkErrorInterceptor.NoInternetConnectionException) {
    showErrorDialog(
      app.getString(R.string.NoInternetConnection_Title),
      false,
      true,
      app.getString(R.string.NoInternetConnection_Message)
    )
  } catch (deviceBlockedException: FraudGuard.DeviceBlockedException) {
    // The time-zone block builds its dialog parameters directly so it can offer update and later
    // buttons. The dialog cannot be dismissed, and its buttons are handled by a TimeZoneListener
    // bound to this view model.
    showErrorDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
      cancelable = false
      title = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
      message = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
      positiveText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
      negativeText = app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
      listener = TimeZoneListener(this@screenResumed)
    }
    return
  } catch (coolDownException: FraudGuard.FraudCheckFailedException) {
    // The blocked action is logged under the ChangePasswordResumed label before the cool-down
    // dialog is shown.
    FraudGuard.FraudEventLogger.logBlockedAction(eventLoggerProvider, "ChangePasswordResumed")
    showErrorDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
      cancelable = false
      title = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
      message = app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
      positiveText = app.getString(R.string.SecondFactorAuthenticationError_DialogButton)
      listener = CoolDownListener(this@screenResumed)
    }
    return
  } catch (cancellation: CancellationException) {
    throw cancellation
  } catch (exception: Exception) {
    // Any other failure of the check gets the same dialog as a plain failed check.
    showErrorDialog(
      app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title),
      false,
      true,
      app.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message)
    )
  }
}
