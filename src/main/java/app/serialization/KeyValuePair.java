/*
 * Immutable serializable pair of two strings, both marked non-null at construction.
 */
package app.serialization;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class KeyValuePair implements Serializable {

    private static final long serialVersionUID = 1;
    public final String key;
    public final String value;

    public KeyValuePair(@NonNull String key, @NonNull String value) {
        this.key = key;
        this.value = value;
    }
}
