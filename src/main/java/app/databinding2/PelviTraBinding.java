/*
 * Declares a binding that exposes one status panel view and a bindable PelviTraViewModel, and
 * leaves setViewModel to a subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.login.settings.logic.PelviTraViewModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class PelviTraBinding extends ViewDataBinding {

    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public PelviTraViewModel viewModel;

    public PelviTraBinding(Object _bindingComponent, View _root, SGStatusPanel statusPanel
    ) {
        // 6 is the number of observable registration slots this binding reserves.
        super(_bindingComponent, _root, 6);
        this.statusPanel = statusPanel;
    }
    public abstract void setViewModel(@Nullable PelviTraViewModel Model);
}
