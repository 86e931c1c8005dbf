/*
 * Abstract base for the data binding of the change_maturity_reinvest_interest layout. It keeps
 * typed references to the inflated views and the bindable view model. The concrete subclass
 * supplies setViewModel and the rebinding logic. inflate goes through DataBindingUtil, which
 * builds that subclass for the layout and returns it typed as this class.
 */
package app.databinding9;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.termdeposit.ReinvestInterestViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;

/**
 * Holds three form cells and an account select, plus the bindable ReinvestInterestViewModel. The
 * concrete binding observes two of its fields.
 */
public abstract class ChangeMaturityReinvestInterestBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    @Bindable
    public ReinvestInterestViewModel viewModel;

    @NonNull
    public final SGSelect accountSelect;
    @NonNull
    public final SGCellForm amountForm;
    @NonNull
    public final SGCellForm detailsForm;
    @NonNull
    public final SGCellForm nameForm;

    static {
        NO_FLAGS = 0;
    }

    public ChangeMaturityReinvestInterestBinding(final Object o, final View view, final SGCellForm nameForm, final SGCellForm amountForm, final SGCellForm detailsForm, final SGSelect accountSelect) {
        // 2 is the number of observable-field slots the subclass may register. It matches slots 0
        // and 1 used in ChangeMaturityReinvestInterestBindingImpl.
        super(o, view, 2);
        this.nameForm = nameForm;
        this.amountForm = amountForm;
        this.detailsForm = detailsForm;
        this.accountSelect = accountSelect;
    }

    public abstract void setViewModel(@Nullable final ReinvestInterestViewModel viewModel);

    @NonNull
    public static ChangeMaturityReinvestInterestBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root view comes back unattached and
        // without parent layout params, so the caller must add getRoot() to its own hierarchy.
        return DataBindingUtil.inflate(inflater, nz.co.belretro.droidbanking.accountsDrameZa.R.layout.change_maturity_reinvest_interest, null, false);
    }
}
