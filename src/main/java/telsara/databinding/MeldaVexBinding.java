/*
 * Holds the MeldaVex layout's amount stepper, content frame, primary button and scroll container,
 * plus a bindable MeldaVexViewModel that a concrete subclass applies through setViewModel.
 */
package telsara.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.ui.SGAmountStepperDN;

public abstract class MeldaVexBinding extends ViewDataBinding {
    @NonNull
    public final SGAmountStepperDN amountStepper;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final SGPrimaryButtonAction primaryButton;
    @NonNull
    public final ScrollView scrollContainer;
    @Bindable
    public MeldaVexViewModel viewModel;

    public MeldaVexBinding(Object bindingComponent, View root, SGAmountStepperDN amountStepper, FrameLayout contentFrame, SGPrimaryButtonAction primaryButton, ScrollView scrollContainer) {
        // Reserves six local observable slots for the subclass to register through
        // updateRegistration.
        super(bindingComponent, root, 6);
        this.amountStepper = amountStepper;
        this.contentFrame = contentFrame;
        this.primaryButton = primaryButton;
        this.scrollContainer = scrollContainer;
    }

    public abstract void setViewModel(@Nullable MeldaVexViewModel viewModel);
}
