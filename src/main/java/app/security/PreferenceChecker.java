/*
 * Contract for looking up a string by key, testing whether a key is present, comparing a key's
 * value, and checking a timestamp against a key.
 */
package app.security;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PreferenceChecker {

    @Nullable
    String getValue(@NonNull String key);

    boolean hasValue(@NonNull String key);

    boolean matches(@NonNull String key, @NonNull String value);

    boolean matchesTimestamp(long timestamp, @NonNull String key);
}
