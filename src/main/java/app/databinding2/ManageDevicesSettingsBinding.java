/*
 * Abstract holder for a layout with a devices area and an options area, exposing both
 * LinearLayouts and a bindable ManageDevicesSettingsViewModel that a concrete subclass applies in
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel;

public abstract class ManageDevicesSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout devicesLayout;
    @NonNull
    public final LinearLayout optionsLayout;
    @Bindable
    public ManageDevicesSettingsViewModel viewModel;

    public ManageDevicesSettingsBinding(Object dataBindingComponent, View root, LinearLayout devicesLayout, LinearLayout optionsLayout) {
        // The 11 passed up is the number of observable slots the subclass may register.
        super(dataBindingComponent, root, 11);
        this.devicesLayout = devicesLayout;
        this.optionsLayout = optionsLayout;
    }

    public abstract void setViewModel(@Nullable ManageDevicesSettingsViewModel viewModel);
}
