package biometric

import androidx.biometric.BiometricPrompt

/**
 * The device's biometric prompt service: crypto objects that bind the prompt to the stored key and
 * the callbacks that report its outcome to the attached BiometricCallback. Implemented by
 * app.auth.fingerprint.FingerprintAuthenticator (attachView/detachView come from its presenter base).
 */
interface BiometricManagerProvider {

    fun isHardwareSupported(): Boolean

    fun isAuthenticationAvailable(): Boolean

    /** Callback for an enrolment prompt (encrypts and stores a new key). */
    fun getAuthenticationCallback(): BiometricPrompt.AuthenticationCallback

    /** Callback for a log-in prompt (decrypts the stored key). */
    fun getFallbackCallback(): BiometricPrompt.AuthenticationCallback

    fun createEncryptCryptoObject(): BiometricPrompt.CryptoObject?

    fun createDecryptCryptoObject(): BiometricPrompt.CryptoObject?

    fun attachView(view: BiometricCallback)

    fun detachView(biometricCallback: BiometricCallback?)

    /** What a screen needs to show a prompt: the crypto object and the callback for its outcome. */
    data class BiometricAuthResult(
        val cryptoObject: BiometricPrompt.CryptoObject,
        val authenticationCallback: BiometricPrompt.AuthenticationCallback
    )

    /** Outcome of a prompt, reported to the attached view. */
    interface BiometricCallback {
        fun onAuthenticated(password: String)
        fun onFingerprintNotRecognised()
        fun onError()
        fun onKeyStoreError()
        fun onUserNotAuthenticated()
        fun onBiometricEnrollmentRequired()
        fun onNoBiometricsEnrolled()
        fun onTimeout()
        fun onAuthenticationCanceled()
        fun onLockout()
        fun onUserCanceled()
    }
}
