/*
 * Holds the pin pad and status panel views of a bound layout, together with a bindable
 * PinPadViewModel. Subclasses pass the mapped views in and implement setViewModel. The superclass
 * is given one observable slot for the subclass's updateRegistration calls.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.changepassword.PinPadViewModel;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPad;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class PinPadBinding extends ViewDataBinding {

    @NonNull
    public final SGPinPad pinPad;
    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public PinPadViewModel viewModel;

    public PinPadBinding(Object bindingComponent, View view, SGPinPad pinPad, SGStatusPanel statusPanel) {
        super(bindingComponent, view, 1);
        this.pinPad = pinPad;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable PinPadViewModel viewModel);
}
