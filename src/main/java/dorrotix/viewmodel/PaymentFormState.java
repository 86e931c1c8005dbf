/*
 * Observable data-binding state for a payment form input: its texts, input type, enabled flag and
 * two click listeners. Views bound to these fields update when a field is set.
 */
package dorrotix.viewmodel;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

@StabilityInferred(parameters = 0)
public final class PaymentFormState {
    public final ObservableField<CharSequence> primaryText = new ObservableField<>("");
    public final ObservableField<CharSequence> secondaryText = new ObservableField<>("");
    /**
     * All the text fields start as empty strings rather than null.
     */
    public final ObservableField<String> inputText = new ObservableField<>("");
    public final ObservableField<CharSequence> hintText = new ObservableField<>("");
    public final ObservableField<CharSequence> errorText = new ObservableField<>("");
    /**
     * Starts at 0 until a caller sets an input type.
     */
    public final ObservableInt inputType = new ObservableInt();

    /**
     * Starts disabled; both click listener fields start as null.
     */
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public final ObservableField<View.OnClickListener> primaryClickListener = new ObservableField<>();
    public final ObservableField<View.OnClickListener> secondaryClickListener = new ObservableField<>();
}
