/*
 * Runs a fingerprint login as two BiometricPrompt passes backed by one Android Keystore AES key.
 * In the encryption pass, createEncryptCryptoObject makes the key and an encrypting cipher; when
 * that prompt succeeds, the callback from getAuthenticationCallback makes a random password,
 * encrypts it, saves the ciphertext and IV in the preference store, and hands the plain password
 * to the view. In the decryption pass, createDecryptCryptoObject rebuilds a decrypting cipher from
 * the saved IV, and the callback from getFallbackCallback decrypts the saved ciphertext back to
 * that password. Failures are logged and turned into view callbacks.
 */
package app.auth.fingerprint

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.logging3.ErrorLogger
import app.prefs.PreferenceStore
import biometric.BiometricManagerProvider
import biometric.BiometricManagerProvider.BiometricCallback
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import logging.Logger
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey.FINGERPRINT_KEY
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey.FINGERPRINT_KEY_INITIALISATION_VECTOR
import presenter.BasePresenter

/**
 * Works as a presenter whose view is a BiometricCallback; every result goes out through view?, so
 * no callback is made while no view is attached.
 */
class FingerprintAuthenticator(
    context: Context,
    private val crashlyticsProvider: ErrorLogger,
    private val sharedPreferencesProvider: PreferenceStore
) : BasePresenter<BiometricCallback>(BiometricCallback::class.java), BiometricManagerProvider {

    private val biometricManager = BiometricManager.from(context)
    /**
     * Holds the encrypting cipher from the latest createEncryptCryptoObject call, or null when
     * that call failed; createDecryptCryptoObject uses its own local cipher and does not touch
     * this field.
     */
    private var cipher: Cipher? = null

    /**
     * Encryption-pass callback. It must be paired with a prompt started on the CryptoObject from
     * createEncryptCryptoObject, because the success path encrypts with the cipher carried in that
     * result.
     */
    private val callback = object : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            handleAuthError(this@FingerprintAuthenticator, errorCode, errString)
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            view?.onFingerprintNotRecognised()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)

            // Generate random alphanumeric string to use as the password
            val charset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
            // Draws 20 characters uniformly from the 62-character alphabet using SecureRandom; all
            // of them are ASCII, so the UTF-8 form is exactly 20 bytes.
            val random = SecureRandom()
            val storedPassword =
                (1..20).map { charset[random.nextInt(charset.length)] }.joinToString("")

            // With AES/CBC/PKCS7, the 20 password bytes are padded up to 32, so the ciphertext is
            // 32 bytes; the IV read next is the 16-byte one the keystore chose when the cipher was
            // initialised.
            try {
                // Encrypt the generated password
                val secretKey = result.cryptoObject?.cipher?.let { cipher ->
                    cipher.doFinal(storedPassword.toByteArray(Charsets.UTF_8))
                } ?: byteArrayOf()

                // Store the encrypted password and its initialization vector in the
                // shared preferences
                val initializationVector = result.cryptoObject?.cipher?.iv ?: byteArrayOf()
                // Both values are stored as Base64 text, and createDecryptCryptoObject refuses to
                // build a decrypting cipher unless both keys are present.
                sharedPreferencesProvider.putStringForKey(
                    CommonSharedPreferenceKey.FINGERPRINT_KEY_INITIALISATION_VECTOR,
                    Base64.encodeToString(initializationVector, Base64.DEFAULT)
                )
                sharedPreferencesProvider.putStringForKey(
                    CommonSharedPreferenceKey.FINGERPRINT_KEY,
                    Base64.encodeToString(secretKey, Base64.DEFAULT)
                )

                // Pass the generated password to the view
                view?.onAuthenticated(storedPassword)

            } catch (e: IllegalBlockSizeException) {
                // Each failure is logged and ends the pass before onAuthenticated; cipher errors
                // map to onError, while keystore and authentication errors map to onKeyStoreError.
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: BadPaddingException) {
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: UserNotAuthenticatedException) {
                crashlyticsProvider.logError(e)
                view?.onKeyStoreError()
            } catch (e: KeyStoreException) {
                crashlyticsProvider.logError(e)
                view?.onKeyStoreError()
            }
        }
    }

    /**
     * A single decrypt-pass callback is reused for every prompt and holds this authenticator so it
     * can reach the view, store and logger.
     */
    private val innerCallback = DecryptCallback(this)

    override fun getAuthenticationCallback(): BiometricPrompt.AuthenticationCallback {
        return callback
    }

    /**
     * Treats hardware as supported unless canAuthenticate reports it missing or unavailable. A
     * device with no enrolled fingerprint therefore returns true here, while
     * isAuthenticationAvailable returns false.
     */
    override fun isHardwareSupported(): Boolean {
        return biometricManager?.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE &&
            biometricManager?.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }

    override fun getFallbackCallback(): BiometricPrompt.AuthenticationCallback {
        return innerCallback
    }

    override fun createEncryptCryptoObject(): BiometricPrompt.CryptoObject? {
        // Cleared first so that a failed call returns null rather than the cipher from an earlier
        // successful call.
        cipher = null
        try {
            // We generate a key and put it in the keystore
            val keyStore = KeyStore.getInstance(KEYSTORE_TYPE).apply { load(null) }
            // Each call generates a key under the alias from FINGERPRINT_KEY.getKey(), the same
            // alias createDecryptCryptoObject reads. The key requires user authentication, so it
            // can only be used through the cipher passed into the prompt.
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_TYPE
            )
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    FINGERPRINT_KEY.getKey(),
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
            keyGenerator.generateKey()
            // This transformation must match KEYALGORITHM_AES_CBC_PKCS7PADDING used for
            // decryption, and its mode and padding must be the ones allowed by the key spec above.
            val encryptCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                "${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
            encryptCipher.init(
                Cipher.ENCRYPT_MODE,
                keyStore.getKey(FINGERPRINT_KEY.getKey(), null)
            )
            cipher = encryptCipher
        } catch (e: Exception) {
            // Every exception is logged; the listed keystore and crypto types also reach the view,
            // while any other exception is only logged and yields null.
            crashlyticsProvider.logError(e)
            when {
                e is KeyStoreException
                    || e is CertificateException
                    || e is NoSuchPaddingException
                    || e is UnrecoverableKeyException
                    || e is NoSuchAlgorithmException
                    || e is IOException
                    || e is InvalidKeyException
                    || e is NoSuchProviderException
                    || e is InvalidAlgorithmParameterException
                -> {
                    // Missing enrolment is detected only by an exact match between the wrapped
                    // IllegalStateException's message and MUST_BE_BIOMETRIC_ENROLLED_ERROR; every
                    // other listed error goes to onError.
                    if (e is InvalidAlgorithmParameterException &&
                        e.cause is IllegalStateException &&
                        (e.cause as IllegalStateException).message ==
                        MUST_BE_BIOMETRIC_ENROLLED_ERROR
                    ) {
                        view?.onBiometricEnrollmentRequired()
                    } else {
                        view?.onError()
                    }
                }
                else -> {
                    // no-op
                }
            }
        }
        // Returns null whenever any step above failed; the view was notified only for the listed
        // exception types.
        return if (cipher != null) BiometricPrompt.CryptoObject(cipher!!) else null
    }

    /**
     * True only for BIOMETRIC_SUCCESS, so missing enrolment or missing hardware makes this false.
     */
    override fun isAuthenticationAvailable(): Boolean {
        return biometricManager?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Clears the view only when this same instance is the one attached, so a late detach from an
     * old screen leaves a newer view in place; a null argument does nothing.
     */
    override fun detachView(biometricCallback: BiometricCallback?) {
        if (biometricCallback != null) {
            // Locking on the authenticator means no other block synchronized on it can run between
            // the identity check and clearView.
            synchronized(this) {
                if (
                    view === biometricCallback
                ) {
                    clearView()
                }
            }
        }
    }

    /**
     * Builds the decrypting cipher only when both saved preferences exist and a biometric is
     * usable; otherwise it calls onError and returns null.
     */
    override fun createDecryptCryptoObject(): BiometricPrompt.CryptoObject? {
        var cipher: Cipher? = null
        if (sharedPreferencesProvider.containsKey(FINGERPRINT_KEY) &&
            sharedPreferencesProvider.containsKey(FINGERPRINT_KEY_INITIALISATION_VECTOR) &&
            isAuthenticationAvailable()
        ) {
            try {
                val keyStore = KeyStore.getInstance(KEYSTORE_TYPE).apply { load(null) }
                // A missing key returns null at once without notifying the view, unlike the other
                // failures in this method.
                val key = keyStore.getKey(FINGERPRINT_KEY.getKey(), null) ?: return null
                val decryptCipher = Cipher.getInstance(KEYALGORITHM_AES_CBC_PKCS7PADDING)
                val initializationVector = Base64.decode(
                    sharedPreferencesProvider.getStringOrDefault(
                        FINGERPRINT_KEY_INITIALISATION_VECTOR,
                        null
                    ),
                    Base64.DEFAULT
                )
                decryptCipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(initializationVector))
                cipher = decryptCipher
            } catch (e: KeyPermanentlyInvalidatedException) {
                // A permanently invalidated key is handled like every other failure here: it is
                // logged, onError is called and the cipher stays null.
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: KeyStoreException) {
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: CertificateException) {
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: NoSuchPaddingException) {
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: UnrecoverableKeyException) {
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: NoSuchAlgorithmException) {
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: IOException) {
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: InvalidKeyException) {
                crashlyticsProvider.logError(e)
                view?.onError()
            } catch (e: InvalidAlgorithmParameterException) {
                crashlyticsProvider.logError(e)
                view?.onError()
            }
        } else {
            view?.onError()
        }
        return if (cipher != null) BiometricPrompt.CryptoObject(cipher) else null
    }

    /**
     * Decrypt-pass callback. It takes its authenticator explicitly because a nested class has no
     * outer instance, and it shares handleAuthError with the encryption callback.
     */
    class DecryptCallback(private val authenticator: FingerprintAuthenticator) :
        BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            handleAuthError(authenticator, errorCode, errString)
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            authenticator.view?.onFingerprintNotRecognised()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            val encodedPassword =
                authenticator.sharedPreferencesProvider.getStringOrDefault(FINGERPRINT_KEY, null)
            // If no ciphertext is saved, the pass ends with onError before any decryption is
            // attempted.
            encodedPassword ?: run {
                authenticator.view?.onError()
                return
            }
            val encryptedPassword = Base64.decode(encodedPassword, Base64.DEFAULT)
            // doFinal strips the PKCS7 padding, so the 32 ciphertext bytes come back as the
            // original 20 password bytes.
            val decryptedPassword = try {
                result.cryptoObject?.cipher?.let { cipher ->
                    cipher.doFinal(encryptedPassword)
                } ?: byteArrayOf()
            } catch (e: IllegalBlockSizeException) {
                authenticator.crashlyticsProvider.logError(e)
                // A keystore refusal caused by the user not being authenticated arrives wrapped in
                // IllegalBlockSizeException; it is recognised only by this text in the cause's
                // message and sent to onUserNotAuthenticated.
                if (e
                        .cause
                        ?.message
                        ?.contains("Key user not authenticated") == true
                ) {
                    authenticator.view?.onUserNotAuthenticated()
                } else {
                    authenticator.view?.onError()
                }
                return
            } catch (e: BadPaddingException) {
                authenticator.crashlyticsProvider.logError(e)
                authenticator.view?.onError()
                return
            } catch (e: KeyStoreException) {
                authenticator.crashlyticsProvider.logError(e)
                authenticator.view?.onKeyStoreError()
                return
            } catch (e: UserNotAuthenticatedException) {
                authenticator.crashlyticsProvider.logError(e)
                authenticator.view?.onKeyStoreError()
                return
            }
            // Reaching this point means decryption succeeded, and the bytes are read back as
            // UTF-8, matching how the password was encoded.
            authenticator.view?.onAuthenticated(
                decryptedPassword.toString(Charsets.UTF_8)
            )
        }
    }

    companion object {
        private const val KEYSTORE_TYPE = "AndroidKeyStore"
        private const val KEYALGORITHM_AES_CBC_PKCS7PADDING = "AES/CBC/PKCS7Padding"
        private const val MUST_BE_BIOMETRIC_ENROLLED_ERROR =
            "At least one biometric must be enrolled to create keys requiring user authentication for every use"

        /**
         * Shared by both callbacks. It logs the code and message, then maps prompt error codes to
         * view callbacks: both lockout kinds are merged, both cancel kinds are merged, and any
         * unknown code goes to onError.
         */
        internal fun handleAuthError(
            authenticator: FingerprintAuthenticator,
            errorCode: Int,
            sequence: CharSequence
        ) {
            Logger.log(
                "Failed to authenticate fingerprint, errorCode: $errorCode, errorString: " +
                    "$sequence"
            )
            when (errorCode) {
                BiometricPrompt.ERROR_TIMEOUT -> authenticator.view?.onTimeout()
                BiometricPrompt.ERROR_CANCELED -> authenticator.view?.onAuthenticationCanceled()
                BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT ->
                    authenticator.view?.onLockout()
                BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON ->
                    authenticator.view?.onUserCanceled()
                BiometricPrompt.ERROR_NO_BIOMETRICS ->
                    authenticator.view?.onNoBiometricsEnrolled()
                else -> authenticator.view?.onError()
            }
        }
    }
}
