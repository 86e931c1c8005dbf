/*
 * Starts a first-factor login from a LoginViewModel: it resets the session timeout, stores the
 * password with the transitory password provider, and calls performLogin. Any Exception from those
 * steps is logged and shown as an error dialog chosen by its type. The catch also resets the
 * progress, error and back-press state and clears the stored password.
 */
package nz.co.belretro.droidbanking.login.slowlogin.logic

import logging.Logger
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.BannerPageException
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.R as AppR

internal suspend fun LoginViewModel.firstFactorLoginCoroutine(username: String, password: String) {
    try {
        sessionTimeoutManager.reset()
        // The password is stored before performLogin and cleared only in the catch below; after a
        // successful login it stays stored.
        loginFlowTransitoryPasswordProvider.setAccessToken(password)
        performLogin(username, password)
    } catch (e: Exception) {
        Logger.error(e)
        // The three named types each choose a title and message, and the banner case shows the
        // server's text. Anything else falls to else with the generic strings.
        when (e) {
            is NetworkErrorInterceptor.NoInternetConnectionException -> {
                showErrorDialog(
                    getApplication<android.app.Application>().getString(R.string.NoInternetConnection_Title),
                    getApplication<android.app.Application>().getString(R.string.NoInternetConnection_Message)
                )
            }
            is NetworkErrorInterceptor.ServerUnreachableException -> {
                showErrorDialog(
                    getApplication<android.app.Application>().getString(AppR.string.GenericErrorTitle),
                    getApplication<android.app.Application>().getString(R.string.DeviceActivation_GenericErrorText)
                )
            }
            is BannerPageException -> {
                showErrorDialog(
                    getApplication<android.app.Application>().getString(AppR.string.GenericErrorTitle),
                    e.bannerMessage
                )
            }
            else -> {
                showErrorDialog(
                    getApplication<android.app.Application>().getString(AppR.string.GenericErrorTitle),
                    getApplication<android.app.Application>().getString(AppR.string.GenericErrorText)
                )
            }
        }
        // This runs after whichever branch above matched, resetting loading (the form the log-in
        // hid shows again) and the back-press counter.
        uiState.inProgress.set(false)
        // The error view is made visible for every caught exception, whichever dialog was shown.
        uiState.errorVisibility.set(android.view.View.VISIBLE)
        uiState.pressbackCounter.set(0)
        loginFlowTransitoryPasswordProvider.clear()
    }
}
