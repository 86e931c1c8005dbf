package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.changepassword.PinPadViewModel;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPad;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * Base of the PIN entry screen's binding (enter_pin_activity): the pin pad and the status panel,
 * bound to a PinPadViewModel.
 */
public abstract class PinPadBaseBinding extends ViewDataBinding {

    @NonNull
    public final SGPinPad pinPad;

    @NonNull
    public final SGStatusPanel statusPanel;

    @Bindable
    protected PinPadViewModel viewModel;

    protected PinPadBaseBinding(Object bindingComponent, View root, SGPinPad pinPad, SGStatusPanel statusPanel) {
        // One observable slot: the view model's loading flag.
        super(bindingComponent, root, 1);
        this.pinPad = pinPad;
        this.statusPanel = statusPanel;
    }

    @Nullable
    public PinPadViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable PinPadViewModel viewModel);
}
