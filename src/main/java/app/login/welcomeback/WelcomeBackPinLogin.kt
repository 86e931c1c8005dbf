/*
 * Logs the user in with a PIN, using the same route choice as the password login: decryptAndVerify
 * when an encrypted ID token is stored, otherwise exchangeSession on the MIB provider. After a
 * successful MIB login, signRequest passes the session token to the Ping provider before accounts
 * load. Failures reset the PIN pad in different ways, and a deactivated PIN switches the screen
 * toward biometrics. A CancellationException is rethrown rather than shown, so a cancelled
 * coroutine stops without an error message.
 */
package app.login.welcomeback

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import kotlin.coroutines.cancellation.CancellationException

suspend fun WelcomeBackViewModel.doPinLogin(pin: String) {
    try {
        // Read once, so the branch chosen here and the follow-up after success stay consistent.
        val hasIdToken = sharedPreferencesProvider.containsKey(PersonalSharedPreferenceKey.ENCRYPTED_ID_TOKEN)
        val authResponse =
            if (hasIdToken) {
                val deviceId = netguardProvider.getDeviceId()
                pingAuthenticationProvider.decryptAndVerify(pin, deviceId)
            } else {
                crashlyticsProvider.logError(Exception("PingMigration: no id token, use MIB login"))
                mibAuthenticationProvider.exchangeSession(pin)
            }
        if (authResponse.success) {
            if (!hasIdToken) {
                // Logged in through MIB: pass the session token on to the Ping provider.
                val sessionToken = sessionProvider.getSessionToken() ?: ""
                val deviceId = netguardProvider.getDeviceId()
                // Its return value is not used here.
                pingAuthenticationProvider.signRequest(sessionToken, pin, deviceId)
            }
            // Unlike the password login, no registration details are passed.
            loadAccountsAndNavigate()
            // The login views are not reset once navigation has started.
            return
        } else {
            // A failed response with no error is handled by the else branch as UNKNOWN_ERROR.
            when (val error = authResponse.error ?: AuthenticationError.UNKNOWN_ERROR) {
                AuthenticationError.TEMP_PASSWORD_LOGIN -> {
                    pinPadModel.clear()
                    // The change-password flow gets an empty password, because only a PIN was
                    // entered.
                    openChangePassword(password = "")
                }
                AuthenticationError.INCORRECT_PIN -> {
                    // Only the PIN value is set to null, and the pad is not cleared as in the
                    // other branches.
                    pinPadModel.pinValue.value = null
                }
                AuthenticationError.PIN_DEACTIVATED -> {
                    pinPadModel.clear()
                    // Turns PIN login off through the maintenance provider, then shows the
                    // disabled hint and the biometric option.
                    authenticationMaintenanceProvider.setPinEnabled(false)
                    viewState.pinHint.set(
                        application.getString(
                            R.string.WelcomeBackScreen_PinDisabled_Error
                        )
                    )
                    viewState.isBiometricVisible.set(true)
                    // This branch resets the views itself and returns, so the reset at the end is
                    // not run a second time.
                    resetLoginViews()
                    return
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
                    pinPadModel.clear()
                    launchIntentEvent.value =
                        LoginErrorActivity.IntentFactory.createIntentWithFactory(
                            androidFrameworkClassFactory,
                            error,
                            application
                        )
                }
            }
        }
    } catch (cancellation: CancellationException) {
        // Rethrown so cancellation propagates; it skips showLoginError and the final
        // resetLoginViews.
        throw cancellation
    } catch (throwable: Throwable) {
        showLoginError(throwable)
        // Clears the PIN pad after the error is shown.
        pinPadModel.clear()
    }
    // Reached after each failure branch except PIN_DEACTIVATED, and after any caught
    // non-cancellation throwable.
    resetLoginViews()
}
