/*
 * Declares what a biometric authentication provider offers: whether crypto is needed and whether
 * authentication is available, crypto objects for the prompt, encrypt and decrypt callbacks, and
 * registration of BiometricCallback listeners through addCallback and removeCallback.
 */
package biometric.auth

import androidx.biometric.BiometricPrompt
import app.auth.fingerprint.DecryptCallback
import app.auth.fingerprint.EncryptCallback

interface BiometricManagerProvider {

    fun isCryptoNeeded(): Boolean

    fun getCryptoObject(): BiometricPrompt.CryptoObject?

    fun getPromptResult(): EncryptCallback?

    fun getEncryptionCryptoObject(): BiometricPrompt.CryptoObject?

    fun getPromptInfo(): DecryptCallback?

    fun isAuthenticationAvailable(): Boolean

    fun addCallback(biometricCallback: BiometricCallback)

    fun removeCallback(biometricCallback: BiometricCallback)

    /**
     * Pairs an optional crypto object with the AuthenticationCallback that receives the prompt's
     * outcome.
     */
    data class BiometricPromptData(
        val crypto: BiometricPrompt.CryptoObject?,
        val callback: BiometricPrompt.AuthenticationCallback
    )

    /**
     * Receives the prompt's lifecycle and outcome events once registered with addCallback.
     */
    interface BiometricCallback {
        fun onStart()

        fun onUsePassword()

        fun onSuccess()

        fun onMessage(message: String)

        fun onError()

        fun onCancel()

        fun onRetry()

        fun onLockout()

        fun onDismiss()

        fun onFailure()

        fun onReady()
    }
}
