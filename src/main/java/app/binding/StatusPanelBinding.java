/*
 * Holds a status panel, a title view and a message view, plus a bindable
 * SetupNoCriteriaNotificationViewModel held in statusState. Subclasses implement setStatus to
 * store that model and refresh the views from it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.notifications2.SetupNoCriteriaNotificationViewModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class StatusPanelBinding extends ViewDataBinding {

    // variables
    @Bindable
    public SetupNoCriteriaNotificationViewModel statusState;

    // views
    @NonNull
    public final SGStatusPanel statusPanel;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView messageText;

    public StatusPanelBinding(Object bindingComponent, View root, SGStatusPanel statusPanel, SGTextView titleText,
                              SGTextView messageText) {
        // The final argument reserves 10 observable slots in the base class, for fields a subclass
        // registers by slot id.
        super(bindingComponent, root, 10);
        this.statusPanel = statusPanel;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Left abstract, so each subclass decides how the model is stored and which views are
     * refreshed.
     */
    public abstract void setStatus(@Nullable SetupNoCriteriaNotificationViewModel statusState);

    /**
     * Returns statusState as it stands, which is null until something assigns it.
     */
    @Nullable
    public SetupNoCriteriaNotificationViewModel getStatus() {
        return statusState;
    }
}
