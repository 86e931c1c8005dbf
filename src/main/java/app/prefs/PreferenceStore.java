package app.prefs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;

/**
 * Preference store addressed by raw strings, by PreferenceKey, or by PersonalSharedPreferenceKey,
 * depending on the method.
 */
public interface PreferenceStore {
    void clear();

    boolean containsKey(@NonNull PreferenceKey preferenceKey);

    boolean getBoolean(@NonNull String str, boolean z);

    boolean getBooleanOrDefault(@NonNull PreferenceKey preferenceKey, boolean z);

    /**
     * The int argument comes before the key here, which is the reverse of every other getter.
     */
    int getInt(int i, @NonNull String str);

    int getIntForKey(@NonNull PersonalSharedPreferenceKey personalSharedPreferenceKey);

    long getLong(@NonNull PreferenceKey preferenceKey, long j);

    /**
     * Both the fallback and the result may be null.
     */
    @Nullable
    String getString(@NonNull String str, @Nullable String str2);

    @Nullable
    String getStringOrDefault(@NonNull PreferenceKey preferenceKey, @Nullable String str);

    void putBoolean(@NonNull String str, boolean z);

    void putIntForKey(@NonNull PersonalSharedPreferenceKey personalSharedPreferenceKey, int i);

    /**
     * Null may be stored as a value.
     */
    void putStringForKey(@NonNull PreferenceKey preferenceKey, @Nullable String str);

    void removeKey(@NonNull PreferenceKey preferenceKey);

    void restore(@NonNull Bundle bundle);

    void setBoolean(@NonNull PreferenceKey preferenceKey, boolean z);

    void setDefaultString(@NonNull String str, @Nullable String str2);

    void setLong(@NonNull PreferenceKey preferenceKey, long j);

    void setVersion(int i);
}
