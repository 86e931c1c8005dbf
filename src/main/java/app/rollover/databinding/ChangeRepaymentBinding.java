/*
 * Holds the seven views of the change-repayment screen, each passed in by a subclass constructor,
 * plus a bindable view model; the subclass supplies setViewModel and the binding logic, and
 * getViewModel reads back whatever was stored in mViewModel.
 */
package app.rollover.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.factories.ChangeRepaymentViewModel;

import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.text.SGTextError;
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorFatal;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binding of home_loan_change_repayment_activity (the home-loan change-repayment screen);
 * ChangeRepaymentBindingImpl fills it.
 */
public abstract class ChangeRepaymentBinding extends ViewDataBinding {

    /**
     * These references are final and assigned once in the constructor, so they stay fixed for the
     * life of the binding.
     */
    @NonNull
    public final SGTextView infoTextView;
    @NonNull
    public final SGCellBaseDataThreeA summaryCell;
    @NonNull
    public final SGTextErrorFatal fatalErrorView;
    @NonNull
    public final SGTextView detailTextView;
    @NonNull
    public final SGTextError amountErrorView;
    @NonNull
    public final SGTextView amountLabelView;
    @NonNull
    public final EditText amountInputView;

    /**
     * Stays null until a subclass stores a model here; getViewModel then returns null.
     */
    @Bindable
    protected ChangeRepaymentViewModel mViewModel;

    /**
     * Protected, so only a subclass can build the binding, passing views already found in the
     * inflated layout.
     */
    protected ChangeRepaymentBinding(Object component, View root, SGTextView infoTextView,
            SGCellBaseDataThreeA summaryCell, SGTextErrorFatal fatalErrorView, SGTextView detailTextView,
            SGTextError amountErrorView, SGTextView amountLabelView, EditText amountInputView) {
        // 21 observable fields of the view state are registered (local ids 0 to 20).
        super(component, root, 21);
        this.infoTextView = infoTextView;
        this.summaryCell = summaryCell;
        this.fatalErrorView = fatalErrorView;
        this.detailTextView = detailTextView;
        this.amountErrorView = amountErrorView;
        this.amountLabelView = amountLabelView;
        this.amountInputView = amountInputView;
    }

    /**
     * getViewModel reads mViewModel, so an implementation must store the model there for the
     * getter to return it.
     */
    public abstract void setViewModel(@Nullable ChangeRepaymentViewModel viewModel);

    @Nullable
    public ChangeRepaymentViewModel getViewModel() {
        return mViewModel;
    }
}
