/*
 * Abstract binding for a layout with four simple cells, holding the cells and a @Bindable view
 * model. inflate builds a concrete instance from a layout resource using the default binding
 * component.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di17.TermDepositSummaryViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimple;

public abstract class SimpleCellsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final SGCellSimple firstCell;
    @NonNull
    public final SGCellSimple fourthCell;
    @NonNull
    public final SGCellSimple secondCell;
    @NonNull
    public final SGCellSimple thirdCell;
    // variables
    @Bindable
    public TermDepositSummaryViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public SimpleCellsBinding(Object _bindingComponent, View _root, SGCellSimple firstCell,
            SGCellSimple secondCell, SGCellSimple thirdCell, SGCellSimple fourthCell) {
        // Reserves 3 local observable slots, matching ids 0 to 2, which SimpleCellsTextBinding
        // uses for its three text fields.
        super(_bindingComponent, _root, 3);
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.thirdCell = thirdCell;
        this.fourthCell = fourthCell;
    }

    public abstract void setViewModel(@Nullable TermDepositSummaryViewModel viewModel);

    @androidx.annotation.NonNull
    public static SimpleCellsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.open_term_deposit_fragment, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
