/*
 * Abstract binding for the open-term-deposit screen that holds four style-guide views and the
 * @Bindable view model, which subclasses assign through setViewModel.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di17.OpenTermDepositActivityViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooter;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeader;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimple;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class TermDepositBindingBase  extends ViewDataBinding {
@NonNull
            public final SGCellSimple simpleCell;
@NonNull
        public final SGCellProgressStepperFooter footerCell;
@NonNull
        public final SGCellProgressStepperHeader headerCell;
@NonNull
        public final SGStatusPanel statusPanel;
    /**
     * Written by the subclass's setViewModel before it marks dirty bits and requests a rebind.
     */
    @Bindable
public OpenTermDepositActivityViewModel mViewModel;

        public TermDepositBindingBase(Object view, View root,
             SGCellSimple simpleCell,  SGCellProgressStepperFooter footerCell,
              SGCellProgressStepperHeader headerCell,
             SGStatusPanel statusPanel) {
            // 4 is the number of local observables that the subclass registers listeners for,
            // under ids 0 to 3.
            super(view, root, 4);
            this.simpleCell = simpleCell;
            this.footerCell = footerCell;
            this.headerCell = headerCell;
            this.statusPanel = statusPanel;
        }
        /**
         * TermDepositBindingImpl implements this by storing the model and scheduling a rebind.
         */
        public abstract void setViewModel(@Nullable OpenTermDepositActivityViewModel viewModel);

    }
