package app.listeners;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The after-text-changed callback that the amount stepper bindings set on their amount field: it
 * hands each edited text to the binding that owns it.
 */
public final class AmountTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    public final AmountTextHandler handler;

    public AmountTextWatcher(AmountTextHandler handler) {
        this.handler = handler;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        handler.onTextChanged(editable);
    }

    /** A binding that handles the edits of its amount field. */
    public interface AmountTextHandler {
        void onTextChanged(Editable editable);
    }
}
