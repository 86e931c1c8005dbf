/*
 * Logs the user in with a password from the welcome-back screen. The stored encrypted ID token
 * decides the route: the Ping provider when it is present, otherwise the MIB provider. After a
 * successful MIB login, the session token is passed to the Ping provider before accounts load and
 * navigation starts. On failure, the error picks one outcome: an inline message, the
 * change-password flow, a dialog, or the error screen. Caught throwables go to showLoginError.
 */
package app.login.welcomeback

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity
import nz.co.belretro.droidbanking.login.ping.AuthenticationError

suspend fun WelcomeBackViewModel.doPasswordLogin(password: String) {
    try {
        // Read once and reused after success, so the follow-up Ping call runs only when the MIB
        // route was the one used.
        val hasIdToken = sharedPreferencesProvider.containsKey(PersonalSharedPreferenceKey.ENCRYPTED_ID_TOKEN)
        val authResponse =
            if (hasIdToken) {
                val deviceId = netguardProvider.getDeviceId()
                pingAuthenticationProvider.hashCredentials(password, deviceId)
            } else {
                // Records the fallback route as a logged error without interrupting the login.
                crashlyticsProvider.logError(Exception("PingMigration: no id token, use MIB login"))
                mibAuthenticationProvider.submitCredentials(password)
            }

        if (authResponse.success) {
            if (!hasIdToken) {
                // Logged in through MIB: pass the session token on to the Ping provider.
                val sessionToken = sessionProvider.getSessionToken() ?: ""
                val deviceId = netguardProvider.getDeviceId()
                // Its return value is not used here.
                pingAuthenticationProvider.buildSecurePayload(sessionToken, password, deviceId)
            }
            // Clears the typed password before navigating away.
            viewState.pinFormModel.value.set("")
            loadAccountsAndNavigate(authResponse.registrationDetails)
            // The login views are not reset once navigation has started.
            return
        } else {
            // A failed response that carries no error is handled by the else branch as
            // UNKNOWN_ERROR.
            when (val error = authResponse.error ?: AuthenticationError.UNKNOWN_ERROR) {
                AuthenticationError.INVALID_LOGIN_ATTEMPT -> {
                    // The typed password stays in the field, and only the error text is set.
                    viewState.pinFormModel.errorText.set(
                        application.getString(R.string.SlowLogon_InvalidDetails)
                    )
                }
                AuthenticationError.TEMP_PASSWORD_LOGIN -> {
                    viewState.pinFormModel.value.set("")
                    // The field is cleared, but the entered password is still handed to the
                    // change-password flow.
                    openChangePassword(password)
                }
                AuthenticationError.NETGUARD_REMOVED -> {
                    showAuthenticationError(error)
                }
                AuthenticationError.APP_VERSION_ERROR -> {
                    showUpdateDialog(
                        title = error.title,
                        message = error.message,
                        canCancel = false
                    )
                }
                else -> {
                    viewState.pinFormModel.value.set("")
                    // Publishes an intent for the error screen through launchIntentEvent.
                    launchIntentEvent.value =
                        LoginErrorActivity.IntentFactory.createIntentWithFactory(
                            androidFrameworkClassFactory,
                            error,
                            application
                        )
                }
            }
        }
    } catch (throwable: Throwable) {
        showLoginError(throwable)
    }
    // Runs after every failure branch and after a caught throwable, but never after success.
    resetLoginViews()
}
