/*
 * Text watcher that calls onNewText only when the text after an edit differs from the last text it
 * reported, so edits that leave the text unchanged are ignored. The before and on callbacks are
 * final no-ops, so subclasses hook in through afterTextChanged or onNewText.
 */
package app.banking.ui;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

public class SimpleTextWatcher implements TextWatcher {
    public String lastText = null;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No action required
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // No action required
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // lastText starts as null, so the first change is always reported.
        if (lastText == null || !lastText.equals(editable.toString())) {
            onNewText(lastText = editable.toString());
        }
    }

    public void onNewText(@NonNull String text) {

    }
}
