/*
 * Abstract binding base that exposes a container layout and a status panel and holds a
 * ManageDevicesLoginViewModel as the bindable statusState.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.viewmodels.ManageDevicesLoginViewModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class ManageDevicesLoginActivityBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SGStatusPanel statusPanel;

    public ManageDevicesLoginActivityBinding(Object _bindingComponent, View _root, LinearLayout container, SGStatusPanel statusPanel) {
        // The count 10 reserves local field ids 0 to 9 for observables that a concrete binding
        // registers.
        super(_bindingComponent, _root, 10);
        this.container = container;
        this.statusPanel = statusPanel;
    }

    @Bindable
    public ManageDevicesLoginViewModel statusState;

    /**
     * Declared here so callers can set the state through this base type without knowing the
     * concrete binding.
     */
    public abstract void setStatusState(@Nullable ManageDevicesLoginViewModel statusState);

}
