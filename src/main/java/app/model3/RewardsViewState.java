/*
 * Observable values for a data-bound rewards view: loading starts false, title starts as
 * "Rewards", and the click listener holds null until set; the final fields keep the same holders.
 */
package app.model3;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

@StabilityInferred(parameters = 0)
public final class RewardsViewState {
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableField<String> title = new ObservableField<>("Rewards");
    public final ObservableField<View.OnClickListener> clickListener = new ObservableField<>();
}
