package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.changepassword.ChangePasswordViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Holds the views of the PIN setup layout, which the concrete subclass binds to a
 * ChangePasswordViewModel.
 */
public abstract class PinSetupBinding extends ViewDataBinding {
    @NonNull
    public final SGPrimaryButtonGo submitButton;
    @NonNull
    public final SGTextErrorDn errorText;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView descriptionText;
    @NonNull
    public final SGTextView hintText;
    @NonNull
    public final SGCellFormDn pinCell;
    @NonNull
    public final SGCellFormDn confirmPinCell;
    @NonNull
    public final View separatorView;
    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public ChangePasswordViewModel itemState;

    public PinSetupBinding(Object dataBindingComponent, View root, SGPrimaryButtonGo submitButton, SGTextErrorDn errorText, SGTextView titleText, SGTextView descriptionText, SGCellFormDn pinCell, SGCellFormDn confirmPinCell, SGTextView hintText, View separatorView, SGStatusPanel statusPanel) {
        // 9 reserves local observable ids 0 to 8 for the subclass, so registering more observables
        // needs this count raised.
        super(dataBindingComponent, root, 9);
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.pinCell = pinCell;
        this.confirmPinCell = confirmPinCell;
        this.hintText = hintText;
        this.separatorView = separatorView;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);
}
