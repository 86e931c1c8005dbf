/*
 * Declares the footer binding for the change-fund screen: a container and a progress-stepper
 * footer view, plus a bindable view model that the subclass reads during rebinds. The subclass
 * uses the single local observable slot given to the superclass to watch the view state's loading
 * flag.
 */
package app.databinding8;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooter;

public abstract class ChangeFundFooterBinding extends ViewDataBinding {

    @NonNull public final FrameLayout container;
    @NonNull public final SGCellProgressStepperFooter footer;
    @Bindable
    public ChangeFundZensaZoViewModel model;

    public ChangeFundFooterBinding(Object _bindingComponent, View _root, FrameLayout container, SGCellProgressStepperFooter footer) {
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.footer = footer;
    }

    public abstract void setModel(@Nullable ChangeFundZensaZoViewModel model);
}
