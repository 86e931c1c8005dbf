package app.binding;

import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * A text watcher that attaches itself to the field it watches (for example to set the field up for
 * its format), instead of being added to it from outside.
 */
public interface BindableTextWatcher {
    void attach(@NonNull EditText editText);
}
