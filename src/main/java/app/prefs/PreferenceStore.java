/*
 * Declares a preference store addressed in two ways, by raw string keys and by PreferenceKey or
 * PersonalSharedPreferenceKey objects. It covers booleans, ints, longs and nullable strings, plus
 * restoring from a Bundle and recording a version number.
 */
package app.prefs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;

public interface PreferenceStore {
    void clear();

    boolean containsKey(@NonNull PreferenceKey preferenceKey);

    boolean getBoolean(@NonNull String key, boolean defaultValue);

    boolean getBooleanOrDefault(@NonNull PreferenceKey preferenceKey, boolean defaultValue);

    /**
     * Unlike the other getters, the fallback comes before the key here, so calls must pass
     * (defaultValue, key).
     */
    int getInt(int defaultValue, @NonNull String key);

    /**
     * Takes no fallback, so what a missing key yields is left to the implementation.
     */
    int getIntForKey(@NonNull PersonalSharedPreferenceKey personalSharedPreferenceKey);

    long getLong(@NonNull PreferenceKey preferenceKey, long defaultValue);

    @Nullable
    String getString(@NonNull String key, @Nullable String defaultValue);

    @Nullable
    String getStringOrDefault(@NonNull PreferenceKey preferenceKey, @Nullable String defaultValue);

    void putBoolean(@NonNull String key, boolean value);

    void putIntForKey(@NonNull PersonalSharedPreferenceKey personalSharedPreferenceKey, int value);

    void putStringForKey(@NonNull PreferenceKey preferenceKey, @Nullable String value);

    void removeKey(@NonNull PreferenceKey preferenceKey);

    void restore(@NonNull Bundle bundle);

    void setBoolean(@NonNull PreferenceKey preferenceKey, boolean value);

    void setDefaultString(@NonNull String key, @Nullable String value);

    void setLong(@NonNull PreferenceKey preferenceKey, long value);

    void setVersion(int version);
}
