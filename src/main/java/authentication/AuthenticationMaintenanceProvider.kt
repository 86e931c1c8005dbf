package authentication

import app.authentication.di.AuthenticationMaintenanceResponse

/**
 * Turns the quick log-ins (PIN, fingerprint) of this device on and off with the bank; the app's
 * one is app.authentication.di.AuthenticationMaintenanceProvider.
 */
interface AuthenticationMaintenanceProvider {
    fun isPinEnabled(): Boolean

    suspend fun removePin(): AuthenticationMaintenanceResponse

    suspend fun enrollFingerprint(fingerprintKey: String, initialisationVector: String): AuthenticationMaintenanceResponse

    suspend fun enrollPin(pin: String, activationCode: String): AuthenticationMaintenanceResponse

    fun clearFingerprint()

    fun isFingerprintEnabled(): Boolean

    fun setFingerprintEnabled(enabled: Boolean)

    fun clearPin()

    fun setPinEnabled(enabled: Boolean)

    suspend fun changeFingerprint(fingerprintKey: String, initialisationVector: String): AuthenticationMaintenanceResponse

    suspend fun changePin(pin: String, activationCode: String): AuthenticationMaintenanceResponse

    /** Counts a failed credential check (wrong password, PIN or fingerprint). */
    fun onAuthenticationFailed()

    /** Clears the failed-check count, e.g. once the user falls back to another credential. */
    fun resetAttempts()
}
