/*
 * Builds EditText input filters. The allowed-character filter runs first and the length cap
 * second, because Android applies filters in array order.
 */
package nz.co.belretro.droidbanking.util;

import android.text.InputFilter;

import androidx.annotation.NonNull;

import app.banking.ui.AllowedCharsFilter;
import text.filter.MaxLengthFilter;

public final class InputFilters {
    public static InputFilter[] createInputFilters(int maxLength, @NonNull String allowedChars) {
        return new InputFilter[]{new AllowedCharsFilter(allowedChars), new MaxLengthFilter(maxLength)};
    }
}
