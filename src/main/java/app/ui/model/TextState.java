/*
 * Mutable text with a checked flag; text starts as an empty string.
 */
package app.ui.model;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public final class TextState {
    public @NonNull String text = "";
    public boolean checked;
}
