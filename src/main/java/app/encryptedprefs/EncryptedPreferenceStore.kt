/*
 * Stores and reads strings in an encrypted SharedPreferences file, whose keys are encrypted with
 * AES256-SIV and values with AES256-GCM under a master key. initialize must run before anything
 * else. Until it does, prefs is null, so reads return null or false and writes, removals and
 * clears do nothing. Each write commits before returning.
 */
package app.encryptedprefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.prefs.EncryptedPreferences
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.EncryptedSharedPreferenceKey

class EncryptedPreferenceStore : EncryptedPreferences {

    /**
     * This stays null until initialize succeeds. If create throws, it keeps its previous value.
     */
    var prefs: SharedPreferences? = null

    override fun getString(key: EncryptedSharedPreferenceKey): String? {
        return try {
            prefs?.getString(key.key, null)
        } catch (e: ClassCastException) {
            null
        }
    }

    @SuppressLint("ApplySharedPref")
    override fun remove(key: EncryptedSharedPreferenceKey) {
        val local = prefs ?: return
        // commit writes synchronously, so the change is saved before the method returns. The lint
        // suppression is for this call.
        local.edit().remove(key.key).commit()
    }

    override fun contains(key: EncryptedSharedPreferenceKey): Boolean {
        return prefs?.contains(key.key) ?: false
    }

    @SuppressLint("ApplySharedPref")
    override fun clear() {
        val local = prefs ?: return
        local.edit().clear().commit()
    }

    @SuppressLint("ApplySharedPref")
    override fun putString(key: EncryptedSharedPreferenceKey, value: String?) {
        val local = prefs ?: return
        local.edit().putString(key.key, value).commit()
    }

    @Throws(Exception::class)
    fun initialize(application: Context) {
        val mainKey = MasterKey.Builder(application)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // The file name is fixed, so every instance reads and writes the same file.
        prefs = EncryptedSharedPreferences.create(
            application,
            "EncryptedPreferences",
            mainKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
