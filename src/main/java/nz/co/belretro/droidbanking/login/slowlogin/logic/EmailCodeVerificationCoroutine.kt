/*
 * Submits the emailed activation code through mibAuthenticationProvider, then either goes on to
 * device registration, passes a rejected result to handleUnsuccessfulResponse, or turns a thrown
 * exception into an error dialog. All state it touches belongs to the receiving
 * EmailActivationViewModel: its observable fields and the values that signal the view.
 */
package nz.co.belretro.droidbanking.login.slowlogin.logic

import logging.Logger
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.BannerPageException
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.login.R

/**
 * Each failure path clears the code and its input field and reports to crashlyticsProvider before
 * showing a dialog. Only the catch-all passes true to showErrorDialog.
 */
internal suspend fun EmailActivationViewModel.emailCodeVerificationCoroutine(emailCodeInput: String) {
    try {
        // The keyboard is hidden before the request, whatever the outcome.
        hideKeyboard.value = null
        // If this call throws, none of the lines below run, so each catch repeats the clearing and
        // also empties codeInput.text.
        val result = mibAuthenticationProvider.requestActivation(emailCodeInput)
        // Every returned result, successful or not, empties the stored code and sets
        // resetActivationCode before the branch below.
        observables.codeText.set("")
        resetActivationCode.value = null
        if (result.success) {
            // Only the success path sets loading here; registration then proceeds through
            // handleRegisterDeviceResult.
            showLoading.value = true
            EmailActivationViewModel.handleRegisterDeviceResult(this)
            return
        }
        // The failed result goes to the handler as it came back; unlike the catch paths, nothing
        // here empties codeInput.text.
        EmailActivationViewModel.handleUnsuccessfulResponse(this, result)
    } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
        observables.codeText.set("")
        observables.codeInput.text.set("")
        crashlyticsProvider.logError(e)
        showErrorDialog(
            app.getString(R.string.NoInternetConnection_Title),
            app.getString(R.string.NoInternetConnection_Message),
            false
        )
    } catch (e: NetworkErrorInterceptor.ServerUnreachableException) {
        observables.codeText.set("")
        observables.codeInput.text.set("")
        crashlyticsProvider.logError(e)
        // Only this clause and the catch-all also write a debug log line.
        Logger.debug("LoggingToDebug in EmailActivationViewModel.doEmailCodeVerification::$e")
        showErrorDialog(
            app.getString(R.string.DeviceActivation_GenericErrorTitle),
            app.getString(R.string.DeviceActivation_GenericErrorText),
            false
        )
    } catch (e: BannerPageException) {
        observables.codeText.set("")
        observables.codeInput.text.set("")
        crashlyticsProvider.logError(e)
        showErrorDialog(
            app.getString(R.string.DeviceActivation_GenericErrorTitle),
            e.bannerMessage,
            false
        )
    } catch (e: Throwable) {
        // Throwable covers whatever the three clauses above miss, including Errors and coroutine
        // cancellation exceptions.
        observables.codeText.set("")
        observables.codeInput.text.set("")
        crashlyticsProvider.logError(e)
        Logger.debug("LoggingToDebug in EmailActivationViewModel.doEmailCodeVerification::$e")
        showErrorDialog(
            app.getString(R.string.DeviceActivation_GenericErrorTitle),
            app.getString(R.string.DeviceActivation_GenericErrorText),
            true
        )
    }
}
