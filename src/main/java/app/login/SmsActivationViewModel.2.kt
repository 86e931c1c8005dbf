package app.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.resolveString
import iq.LogoutProvider
import auth.ping.MibAuthProvider
import kotlinx.coroutines.launch
import app.auth.codec.NetguardProvider
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.ping.AuthenticationError

/**
 * Model class for SMS Activation screen
 */
internal class SmsActivationViewModel(private val app: Application,
    private val mibAuthProvider: MibAuthProvider,
    private val netguardProvider: NetguardProvider,
    private val logoutProvider: LogoutProvider): AndroidViewModel(app) {

   /**
    * Registers the device with the entered SMS code; any throw inside, including a null code, goes
    * to handleError.
    */
   fun submitCode() {
      viewModelScope.launch {
         try {
            val result = mibAuthProvider.registerDevice(smsCode.get()!!, netguardProvider.getDeviceInfo().deviceId)
            if (result.success) {
               if (isActivated) {
                  formState.spinnerVisible.set(true)
                  showTickAnimation.value = null
               }
               showEmailScreen.value = 1400L
               suppressChanges = true
            } else {
               // A missing error is handled like any unexpected one
               val error: AuthenticationError? = result.error
               when (error) {
                  AuthenticationError.INVALID_SMS_CODE_MAX_ATTEMPTS -> {
                     // The session is ended before the dialog, and the dialog gets true, as in the
                     // generic branch.
                     logoutProvider.logout()
                     showErrorDialog(resolveString(app, error!!.titleResId()), resolveString(app, error.messageResId()), true)
                  }
                  AuthenticationError.INVALID_SMS_CODE -> {
                     // When activated, a wrong code keeps the user on the form: the spinner stops,
                     // the code is cleared and an inline error shows in place of a dialog.
                     if (isActivated) {
                        formState.spinnerVisible.set(false)
                        formState.codeSubmitted.set(false)
                        resetSmsCode.value = null
                        smsCode.set("")
                        formState.codeCell.errorText.set(app.getString(R.string.SMSActivation_IncorrectCode_Heading))
                     } else {
                        showErrorDialog(resolveString(app, error!!.titleResId()), resolveString(app, error.messageResId()), false)
                     }
                  }
                  else -> {
                     logoutProvider.logout()
                     showErrorDialog(app.getString(R.string.DeviceActivation_GenericErrorTitle), app.getString(R.string.DeviceActivation_GenericErrorText), true)
                  }
               }
            }
         } catch (caught: Throwable) {
            handleError(false, caught)
         }
         // Reached after every outcome of the try, so progress stops and the auto-submit flag is
         // cleared.
         stopProgress()
         autoSubmitStarted = false
      }
   }

}
