/*
 * Contract for a store keyed by personal shared-preference keys: it encrypts string values to
 * bytes and decrypts them back, loads a stored value and removes one.
 */
package nz.co.belretro.droidbanking.util;

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;

public interface SecureStore {
    String decryptValue(byte[] encryptedValue, PersonalSharedPreferenceKey sharedPreferenceKey);

    byte[] encryptValue(String clearValue, PersonalSharedPreferenceKey sharedPreferenceKey);

    String loadValue(PersonalSharedPreferenceKey sharedPreferenceKey);

    void removeValue(PersonalSharedPreferenceKey sharedPreferenceKey);
}
