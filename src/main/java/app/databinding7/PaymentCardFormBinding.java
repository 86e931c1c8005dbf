/*
 * Declares the abstract binding for a layout exposing an SGCellFormDn and an SGRecyclerView, with
 * a CreditCardAmountViewModel set through the abstract setModel. The static bind helper returns
 * the binding for a view that has already been inflated.
 */
package app.databinding7;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardAmountViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

/**
 * Base Binder implementation (subclasses will have specifics based on their layouts)
 */
public abstract class PaymentCardFormBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    @NonNull
    public final SGCellFormDn cellForm;
    @NonNull
    public final SGRecyclerView recyclerView;
    // Bound variables
    @Bindable
    public CreditCardAmountViewModel model;

    public PaymentCardFormBinding(Object bindingComponent, View root, SGCellFormDn cellForm, SGRecyclerView recyclerView) {
        // Two observable slots, 0 and 1, are reserved for subclass registrations.
        super(bindingComponent, root, 2);
        this.cellForm = cellForm;
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable CreditCardAmountViewModel model);

    /**
     * The cast comes from the generic return type of DataBindingUtil.bind, so a view whose layout
     * maps to a different binding class fails here with ClassCastException.
     */
    public static PaymentCardFormBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
