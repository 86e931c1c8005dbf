/*
 * Abstract data binding base for a PIN setup screen. The constructor keeps the title and subtitle
 * texts, the PIN pad and the status panel supplied by a subclass. viewModel holds the
 * PinSetupViewModel a subclass stores through setViewModel for its bindings to read.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di11.PinSetupViewModel;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadDn;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class PinSetupActivityBinding extends ViewDataBinding {

    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    @Bindable
    public PinSetupViewModel viewModel;
    @NonNull
    public final SGPinPadDn pinPad;
    @NonNull
    public final SGStatusPanel statusPanel;

    public PinSetupActivityBinding(Object bindingComponent, View root, SGTextView titleText, SGTextView subtitleText, SGPinPadDn pinPad, SGStatusPanel statusPanel) {
        // The 7 reserves observable listener slots 0 to 6 for the subclass's field registrations.
        super(bindingComponent, root, 7);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pinPad = pinPad;
        this.statusPanel = statusPanel;
    }


    public abstract void setViewModel(@Nullable PinSetupViewModel viewModel);


}
