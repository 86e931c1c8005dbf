/*
 * Abstract data-binding class for a two-panel layout. It holds final references to a left and a
 * right LinearLayout and a public bindable BaseEmailNotificationsViewModel field whose setter a
 * concrete subclass supplies.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.customerdetails.dialogs.BaseEmailNotificationsViewModel;

public abstract class TwoPanelBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @Bindable
    public BaseEmailNotificationsViewModel viewModel;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TwoPanelBinding(Object bindingComponent, View root, LinearLayout leftPanel, LinearLayout rightPanel) {
        // Reserves six local-field slots for observables a subclass may register.
        super(bindingComponent, root, 6);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    public abstract void setViewModel(@Nullable BaseEmailNotificationsViewModel viewModel);

}
