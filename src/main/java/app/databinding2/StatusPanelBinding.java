/*
 * Holds the authentication request screen's title text and status panel, plus the
 * AuthenticationRequestViewModel the layout binds; setViewModel is left to a subclass. inflate
 * builds the layout with the library's default binding component and returns it as this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.authrequest.AuthenticationRequestViewModel;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Base of the authentication_request_activity binding (FraudAlertBindingImpl): the title and the
 * status panel, and the view model the layout binds.
 */
public abstract class StatusPanelBinding extends ViewDataBinding {

    @NonNull
    public final SGTextView titleText;

    @NonNull
    public final SGStatusPanel statusPanel;

    /**
     * This field is public and writable, and nothing in this class assigns it, so it may be null
     * until a subclass sets it.
     */
    @Bindable
    @Nullable
    public AuthenticationRequestViewModel viewModel;

    public StatusPanelBinding(Object bindingComponent, View root, SGTextView titleText, SGStatusPanel statusPanel) {
        // One observable slot per state field the layout reads (41).
        super(bindingComponent, root, 41);
        this.titleText = titleText;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable AuthenticationRequestViewModel viewModel);

    @NonNull
    public static StatusPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the binding the library created for this layout id; with
        // attachToRoot true, the inflated view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.authentication_request_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
