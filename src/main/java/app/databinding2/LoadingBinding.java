/*
 * Base binding holding a bindable AuthMaintenanceViewModel for subclasses such as ButtonBinding,
 * which pass their own observable local field count through to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.welcomeback.AuthMaintenanceViewModel;

public abstract class LoadingBinding extends ViewDataBinding {

    @Bindable
    public AuthMaintenanceViewModel viewModel;

    public static final int NO_ID = 0;

    public abstract void setViewModel(@Nullable AuthMaintenanceViewModel viewModel);

    public LoadingBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
