/*
 * Abstract base for the confirmation layout: it holds the five views that a concrete binding
 * drives and the view model that binding reads during executeBindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di11.BiometricSetupViewModel;

public abstract class ConfirmationBinding extends ViewDataBinding {

    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView primaryText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView secondaryText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGoDn secondaryButton;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonActionDn primaryButton;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel;


    public ConfirmationBinding(Object _bindingComponent, View _root, nz.co.belretro.droidbanking.styleguide.text.SGTextView primaryText, nz.co.belretro.droidbanking.styleguide.text.SGTextView secondaryText, nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGoDn secondaryButton, nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonActionDn primaryButton, nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel) {
        // The count 5 reserves local field ids 0 to 4, which the concrete binding uses for its
        // five status-panel observables.
        super(_bindingComponent, _root, 5);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.statusPanel = statusPanel;
    }

    @Bindable
    public BiometricSetupViewModel viewModel;

    /**
     * BiometricConfirmationBinding's version stores the model, sets its dirty bit, notifies and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable BiometricSetupViewModel viewModel);
}
