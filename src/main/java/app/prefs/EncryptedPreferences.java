/*
 * Declares a string-only key-value store addressed by EncryptedSharedPreferenceKey, with per-key
 * read, write, presence check and removal, plus clearing everything.
 */
package app.prefs;

import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.EncryptedSharedPreferenceKey;

public interface EncryptedPreferences {
    void clear();

    boolean contains(EncryptedSharedPreferenceKey encryptedSharedPreferenceKey);

    String getString(EncryptedSharedPreferenceKey encryptedSharedPreferenceKey);

    void putString(EncryptedSharedPreferenceKey encryptedSharedPreferenceKey, String value);

    void remove(EncryptedSharedPreferenceKey encryptedSharedPreferenceKey);
}
