/*
 * Abstract base for the data binding of the change_maturity_reinvest_controller layout. It holds
 * the footer and header progress steppers, the status panel and the bindable
 * ReinvestControllerViewModel. ProgressStepperBindingImpl supplies setViewModel and the rebinding
 * logic.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.termdeposit.ReinvestControllerViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooter;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeader;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class ProgressStepperBinding extends ViewDataBinding  {

    public static final int NO_FLAGS;
    @Bindable
    public ReinvestControllerViewModel viewModel;
    @NonNull
    public final SGCellProgressStepperFooter footerStepper;
    @NonNull
    public final SGCellProgressStepperHeader headerStepper;
    @NonNull
    public final SGStatusPanel statusPanel;

    static {
        NO_FLAGS = 0;
    }

    public ProgressStepperBinding(final Object o, final View view, final SGCellProgressStepperFooter footerStepper, final SGCellProgressStepperHeader headerStepper, final SGStatusPanel statusPanel) {
        // 3 observable-field slots, which the subclass uses for backVisible, subtitle and
        // nextVisible.
        super(o, view, 3);
        this.footerStepper = footerStepper;
        this.headerStepper = headerStepper;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable final ReinvestControllerViewModel viewModel);

    @androidx.annotation.NonNull
    public static ProgressStepperBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go straight to the inflater. With attachToRoot true the inflated
        // view is added to root, and a non-null root supplies layout params either way.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.change_maturity_reinvest_controller, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
