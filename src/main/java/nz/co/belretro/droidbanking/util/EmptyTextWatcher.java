/*
 * Makes beforeTextChanged and onTextChanged empty and final, so a subclass reacts to text edits
 * through afterTextChanged alone.
 */
package nz.co.belretro.droidbanking.util;

import android.text.TextWatcher;

import androidx.compose.runtime.internal.StabilityInferred;

// Leaves afterTextChanged to subclasses.
@StabilityInferred(parameters = 0)
public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
