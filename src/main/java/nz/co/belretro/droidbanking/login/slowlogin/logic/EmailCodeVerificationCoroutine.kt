package nz.co.belretro.droidbanking.login.slowlogin.logic

import logging.Logger2
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.BannerPageException
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.login.R

/**
 * Each failure path clears the code and its input field and reports to requestOperation before
 * showing a dialog. Only the catch-all passes true to showErrorDialog.
 */
internal suspend fun EmailActivationViewModel.emailCodeVerificationCoroutine(emailCodeInput: String) {
    try {
        // This is cleared before the request, so a paused registration is dropped whatever the
        // outcome.
        pausedRegisterDeviceOperation.value = null
        val result = isUserVerifiedOut.requestActivation(emailCodeInput)
        // The entered code is cleared on both success and failure once a response arrives.
        emailActivationCode.text.set("")
        enrolledEmail.value = null
        if (result.success) {
            authenticationSuccessful.onEmailCodeVerified()
            completeEmailActivation()
            // Returning here means a successful result never reaches handleUnsuccessfulResponse.
            return
        }
        handleUnsuccessfulResponse(result)
    } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
        emailActivationCode.text.set("")
        emailActivationCode.input.text.set("")
        requestOperation.reportError(e)
        showErrorDialog(
            context.getString(R.string.NoInternetConnection_Title),
            context.getString(R.string.NoInternetConnection_Message),
            false
        )
    } catch (e2: NetworkErrorInterceptor.ServerUnreachableException) {
        emailActivationCode.text.set("")
        emailActivationCode.input.text.set("")
        requestOperation.reportError(e2)
        Logger2.debug("LoggingToDebug in EmailActivationViewModel.doEmailCodeVerification::$e2")
        showErrorDialog(
            context.getString(R.string.DeviceActivation_GenericErrorTitle),
            context.getString(R.string.DeviceActivation_GenericErrorText),
            false
        )
    } catch (e3: BannerPageException) {
        emailActivationCode.text.set("")
        emailActivationCode.input.text.set("")
        requestOperation.reportError(e3)
        showErrorDialog(
            context.getString(R.string.DeviceActivation_GenericErrorTitle),
            e3.bannerMessage,
            false
        )
    } catch (e4: Throwable) {
        emailActivationCode.text.set("")
        emailActivationCode.input.text.set("")
        requestOperation.reportError(e4)
        Logger2.debug("LoggingToDebug in EmailActivationViewModel.doEmailCodeVerification::$e4")
        showErrorDialog(
            context.getString(R.string.DeviceActivation_GenericErrorTitle),
            context.getString(R.string.DeviceActivation_GenericErrorText),
            true
        )
    }
}
