/*
 * Four observables for data binding: a progress int plus title, message and button text strings.
 * All are created in the constructor with defaults of 0 and null. The final references mean bound
 * views keep observing the same objects while values change through set.
 */
package app.styleguide.confirm;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Observable state holder.
 */
@StabilityInferred(parameters = 0)
public final class ConfirmationSheetState {

    public final ObservableInt progress;
    public final ObservableField<String> title;
    public final ObservableField<String> message;
    public final ObservableField<String> buttonText;

    public ConfirmationSheetState() {
        this.progress = new ObservableInt();
        this.title = new ObservableField<>();
        this.message = new ObservableField<>();
        this.buttonText = new ObservableField<>();
    }
}
