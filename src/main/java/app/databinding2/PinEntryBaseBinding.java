/*
 * Base binding holding a bindable PinEntryViewModel; PinEntryBinding extends it, passes one
 * observable local field and implements setViewModel to store the model and request a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.changepassword.PinEntryViewModel;

public abstract class PinEntryBaseBinding extends ViewDataBinding {

    @Bindable
    public PinEntryViewModel viewModel;

    public abstract void setViewModel(@Nullable PinEntryViewModel viewModel);

    public PinEntryBaseBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
