/*
 * Implements PreferenceStore on a single private SharedPreferences file named by AppConfig, so
 * every instance built with the same name shares one file. Reads catch ClassCastException and
 * return the caller's default (or 0 for getIntForKey), so a key stored under another type reads as
 * if it were missing. Single-key writes and clear() use commit(), which writes synchronously on
 * the calling thread, while restore() batches a whole Bundle into one apply() that writes in the
 * background.
 */
package app.encryptedprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.prefs.PreferenceKey;
import app.prefs.PreferenceStore;

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;

public final class SharedPreferencesStore implements PreferenceStore {
    /**
     * setVersion stores its int under this key.
     */
    private static final String BALANCE_VIEW_MODE_KEY = "balanceViewMode";

    public final SharedPreferences preferences;


    public SharedPreferencesStore(@NonNull Context context,
                                  @NonNull AppConfig appConfig) {
        // MODE_PRIVATE makes the file readable only by this app.
        this.preferences = context
                .getSharedPreferences(appConfig.getPreferencesName(),
                        Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        try {
            // getBoolean throws ClassCastException if the key holds a non-boolean, for example a
            // String; the catch turns that into the default, same as an absent key.
            return preferences.getBoolean(key, defaultValue);

        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public void putBoolean(@NonNull String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit() finishes the disk write before this method returns.
        editor.commit();
    }

    @Override
    @Nullable
    public String getString(@NonNull String key, @Nullable String defaultValue) {
        try {
            return preferences.getString(key, defaultValue);

        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public void setDefaultString(@NonNull String key, @Nullable String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Copies each Bundle entry whose value is a String, Boolean, Integer, Long or Float; null
     * values and any other type match no branch and are skipped, and keys absent from the bundle
     * are left as they are. Example: {a="x", b=3, c=2.5d} writes a as a String and b as an int,
     * and drops the Double c.
     */
    @Override
    public void restore(@NonNull Bundle bundle) {
        SharedPreferences.Editor editor = preferences.edit();

        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                editor.putString(key, (String) value);

            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);

            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);

            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);

            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);

            }
        }

        // apply() updates memory at once and writes the whole batch to disk later, so it is not
        // yet durable when restore returns.
        editor.apply();
    }

    @Override
    public boolean getBooleanOrDefault(@NonNull PreferenceKey key, boolean defaultValue) {
        try {
            return preferences.getBoolean(key.getKey(), defaultValue);

        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public @Nullable String getStringOrDefault(@NonNull PreferenceKey key, @Nullable String defaultValue) {
        try {
            return preferences.getString(key.getKey(), defaultValue);

        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public boolean containsKey(@NonNull PreferenceKey key) {
        // True for a key holding any type, even one the typed getters would reject and replace
        // with their default.
        return preferences.contains(key.getKey());
    }

    @Override
    public void setBoolean(@NonNull PreferenceKey key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key.getKey(), value);
        editor.commit();
    }

    @Override
    public void setLong(@NonNull PreferenceKey key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key.getKey(), value);
        editor.commit();
    }

    @Override
    public long getLong(@NonNull PreferenceKey key, long defaultValue) {
        try {
            return preferences.getLong(key.getKey(), defaultValue);

        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public void removeKey(@NonNull PreferenceKey key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key.getKey());
        editor.commit();
    }

    @Override
    public int getInt(int defaultValue, @NonNull String key) {
        try {
            return preferences.getInt(key, defaultValue);

        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public void setVersion(int version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BALANCE_VIEW_MODE_KEY, version);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void clear() {
        // Removes every key in the file, including ones not written through this class.
        preferences.edit().clear().commit();
    }

    @Override
    public int getIntForKey(@NonNull PersonalSharedPreferenceKey key) {
        try {
            // Both a missing key and one of another type give 0.
            return preferences.getInt(key.getKey(), 0);

        } catch (ClassCastException e) {
            return 0;
        }
    }

    @Override
    public void putIntForKey(@NonNull PersonalSharedPreferenceKey preferenceKey, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(preferenceKey.getKey(), value);
        editor.commit();
    }

    @Override
    public void putStringForKey(@NonNull PreferenceKey key, @Nullable String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key.getKey(), value);
        editor.commit();
    }
}
