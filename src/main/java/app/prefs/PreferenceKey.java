/*
 * Declares a Serializable preference key whose getKey returns its non-null string name.
 */
package app.prefs;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface PreferenceKey extends Serializable {
    @NonNull
    String getKey();
}
