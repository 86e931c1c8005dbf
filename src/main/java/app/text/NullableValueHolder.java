package app.text;

import androidx.annotation.Nullable;

/**
 * Holds a text value that may be missing: getText gives it (null when there is none) and clear
 * lets it go.
 */
public interface NullableValueHolder {
    @Nullable
    String getText();

    void clear();
}
