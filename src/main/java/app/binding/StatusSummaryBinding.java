/*
 * Holds a status panel, a title view and a message view, plus a bindable
 * NotificationSetupViewModel held in mSummary. Subclasses implement setSummary to store that model
 * and update the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.notifications.setup.NotificationSetupViewModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class StatusSummaryBinding extends ViewDataBinding {

    // variables
    @Bindable
    public NotificationSetupViewModel mSummary;

    // views
    @NonNull
    public final SGStatusPanel statusPanel;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView messageText;

    public StatusSummaryBinding(Object bindingComponent, View root, SGStatusPanel statusPanel, SGTextView titleText,
                                SGTextView messageText) {
        // The final argument reserves 13 observable slots in the base class, for fields a subclass
        // registers by slot id.
        super(bindingComponent, root, 13);
        this.statusPanel = statusPanel;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Left abstract, so each subclass chooses how the summary is stored and which views it
     * updates.
     */
    public abstract void setSummary(@Nullable NotificationSetupViewModel summary);

    /**
     * Returns mSummary directly, which is null until something assigns it.
     */
    @Nullable
    public NotificationSetupViewModel getSummary() {
        return mSummary;
    }
}
