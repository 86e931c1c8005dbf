/*
 * Abstract base for the data binding of the change_maturity_reinvest_principal layout. It holds
 * the description text, two form cells and the bindable TermDepositChangeViewModel, and the
 * concrete subclass implements setViewModel.
 */
package app.databinding9;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.termdeposit.TermDepositChangeViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class FormTextBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    @NonNull
    public final SGTextView descriptionText;
    @NonNull
    public final SGCellForm leftForm;

    @NonNull
    public final SGCellForm rightForm;

    @Bindable
    public TermDepositChangeViewModel viewModel;

    static {
        NO_FLAGS = 0;
    }

    public FormTextBinding(final Object o, final View view, final SGTextView descriptionText, final SGCellForm leftForm, final SGCellForm rightForm) {
        // 3 is the number of observable-field slots the subclass may register.
        super(o, view, 3);
        this.descriptionText = descriptionText;
        this.leftForm = leftForm;
        this.rightForm = rightForm;
    }

    public abstract void setViewModel(@Nullable final TermDepositChangeViewModel viewModel);

    @androidx.annotation.NonNull
    public static FormTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with the default binding component, no parent and attachToRoot false. The
        // caller must attach getRoot(), and no parent layout params are applied.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.change_maturity_reinvest_principal, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
