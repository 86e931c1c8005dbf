/*
 * Keeps secrets in two ways: values in EncryptedSharedPreferences under a master key, and raw byte
 * arrays encrypted with an AES-GCM key held in the Android Keystore. encryptValue creates that key
 * on first use, encrypts with a fresh cipher and saves its IV, Base64-encoded, in ivStore under
 * the caller's key. decryptValue reads that IV back to rebuild the GCM parameters, so it must be
 * given the same ivKey as the encrypt that produced the bytes. Failures are logged and become an
 * empty array or empty string rather than exceptions.
 */
package nz.co.belretro.droidbanking.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.encryptedprefs.SharedPreferencesStore
import logging.Logger
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import app.prefs.PreferenceStore
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

class EncryptedPreferenceStore(context: Context,
	preferenceStore: SharedPreferencesStore) : SecureStore {

	private val ivStore: PreferenceStore = preferenceStore
	/**
	 * Android Keystore handle, loaded in init and shared by the encrypt and decrypt paths.
	 */
	private lateinit var keyStore: KeyStore
	lateinit var encryptedSharedPreferences: SharedPreferences


	init {
		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore")
			keyStore.load(null)

			val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
			val mainKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)
			// AES-SIV is deterministic, so the same preference name always maps to the same stored
			// entry; values use randomised AES-GCM.
			encryptedSharedPreferences = EncryptedSharedPreferences.create(
				"EncryptedPreferencesTest",
				mainKeyAlias,
				context,
				EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
				EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			)
		} catch (t: Throwable) {
			Logger.e(t)
		}
	}

	override fun encryptValue(textToEncrypt: String, ivKey: PersonalSharedPreferenceKey): ByteArray {
		return try {
			// The key is generated only once; later calls reuse the stored alias.
			if (!keyStore.containsAlias("TOKEN_AES_KEY")) {
				val keyGenerator = KeyGenerator.getInstance(
					KeyProperties.KEY_ALGORITHM_AES,
					"AndroidKeyStore"
				)
				// GCM needs no padding, so this spec has to match the "AES/GCM/NoPadding"
				// transformation used below.
				val parameterSpec = KeyGenParameterSpec.Builder(
					"TOKEN_AES_KEY",
					KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
				)
					.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
					.setKeySize(256)
					.build()

				keyGenerator.init(
					parameterSpec
				)
				keyGenerator.generateKey()
			}
			val keyPair = keyStore.getKey("TOKEN_AES_KEY", null)
			val cipher = Cipher.getInstance("AES/GCM/NoPadding")
			// No IV is passed, so the Keystore cipher picks a random one, which can only be read
			// after init.
			cipher.init(
				Cipher.ENCRYPT_MODE,
				keyPair
			)
			// The IV is stored separately so that the value can be decrypted later
			val encodedIV = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
			// A later encrypt with the same ivKey overwrites this IV, and bytes from the earlier
			// encrypt under that key then fail to decrypt.
			ivStore.putStringForKey(ivKey, encodedIV)
			// Kotlin encodes as UTF-8, matching the String(bytes) decoding in decryptValue.
			val bytes = textToEncrypt.toByteArray()
			cipher.doFinal(bytes)
		} catch (t: Throwable) {
			Logger.e(t)
			// An empty array tells the caller that encryption failed.
			byteArrayOf()
		}
	}

	@SuppressLint("ApplySharedPref")
	override fun removeValue(key: PersonalSharedPreferenceKey) {
		encryptedSharedPreferences.edit().putString(
			key.key,
			"This is a test message to verify we can successfully encrypt and decrypt text using the KeyStore"
		).commit()
	}


	/**
	 * Returns null when nothing is stored under the key.
	 */
	override fun loadValue(key: PersonalSharedPreferenceKey): String? =
		encryptedSharedPreferences.getString(key.key, null)

	override fun decryptValue(encryptedBytes: ByteArray?, ivKey: PersonalSharedPreferenceKey): String {
		var keyPair: Key? = null
		return try {
			keyPair = keyStore.getKey("TOKEN_AES_KEY", null)
			val cipher = Cipher.getInstance("AES/GCM/NoPadding")
			// A missing IV throws into the catch below, so the result is an empty string.
			val encodedIv =
				ivStore.getStringOrDefault(ivKey, null) ?: throw Exception("EncodedIV is null")
			// The 128-bit tag length matches the GCM tag appended on encryption; changed
			// ciphertext or a wrong IV makes doFinal fail authentication.
			val spec = GCMParameterSpec(
				128,
				Base64.decode(encodedIv, Base64.NO_WRAP)
			)
			cipher.init(
				Cipher.DECRYPT_MODE,
				keyPair,
				spec
			)
			val bytes = cipher.doFinal(encryptedBytes)
			String(bytes)
		} catch (t: Throwable) {
			// An invalidated key is dropped so that a new one is generated on the next encryption
			if (t is InvalidKeyException) {
				try {
					keyStore.deleteEntry("TOKEN_AES_KEY")
				} catch (e: Exception) {
					Logger.e(e, "Got exception while calling deleteEntry")
				}
			}
			// Logs the key's class to help tell which kind of key failed.
			Logger.e(t, "key type=${keyPair?.javaClass?.canonicalName}")
			""
		}
	}


}
