/*
 * Runs a biometric login for one account as a WelcomeBackViewModel extension. A stored encrypted
 * ID token picks the path: with it, the account is submitted through the ping provider with the
 * device id; without it, the device is validated through the MIB provider. Failures are routed by
 * error code to a screen or dialog, and success loads accounts and navigates.
 */
package app.login.welcomeback

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity
import nz.co.belretro.droidbanking.login.ping.AuthenticationError

suspend fun WelcomeBackViewModel.doBiometricLogin(accountId: String) {
    try {
        val hasIdToken = sharedPreferencesProvider.containsKey(PersonalSharedPreferenceKey.ENCRYPTED_ID_TOKEN)
        val error = if (hasIdToken) {
            val signingKey = netguardProvider.getDeviceId()
            pingAuthenticationProvider.encryptAndSubmit(accountId, signingKey)
        } else {
            crashlyticsProvider.logError(Exception("PingMigration: no id token, use MIB login"))
            mibAuthenticationProvider.validateDevice(accountId)
        }

        // A null error code falls to the else branch and is shown as UNKNOWN_ERROR.
        if (!error.success) {
            val errorCode = error.error
            when (errorCode) {
                AuthenticationError.TEMP_PASSWORD_LOGIN -> {
                    openChangePassword("")
                }
                AuthenticationError.NETGUARD_REMOVED -> {
                    showAuthenticationError(errorCode)
                }
                AuthenticationError.APP_VERSION_ERROR -> {
                    showUpdateDialog(errorCode.title, errorCode.message, false)
                }
                else -> {
                    launchIntentEvent.value = LoginErrorActivity.IntentFactory.createIntentWithFactory(
                        androidFrameworkClassFactory,
                        errorCode ?: AuthenticationError.UNKNOWN_ERROR,
                        appContext
                    )
                }
            }
        } else {
            // Now move to the next stage
            if (!hasIdToken) {
                // Only the MIB path verifies the signature, using the selected account id, or an
                // empty string when none is selected.
                pingAuthenticationProvider.verifySignature(sessionProvider.getSelectedAccountId() ?: "" , accountId, netguardProvider.getDeviceId())
            }
            loadAccountsAndNavigate()
            // Returning skips resetLoginViews, so only failed results and thrown errors reset the
            // login views.
            return
        }

    } catch (e: Throwable) {
        showLoginError(e)
    }
    resetLoginViews()
}
