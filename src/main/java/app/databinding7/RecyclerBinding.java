/*
 * Holds the recycler view and bindable model for subclasses such as AccountsRecyclerBinding, and
 * binds an existing view of credit_card_payment_account_picker_bottom_sheet_fragment through two
 * static bind methods.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import app.factories2.CreditCardPaymentAccountPickerViewModel;

/**
 * Binding base for a layout whose recycler view is fed by a CreditCardPaymentAccountPickerViewModel.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @Bindable
    public CreditCardPaymentAccountPickerViewModel model;
    @NonNull
    public final SGRecyclerView recyclerView;

    public abstract void setModel(@Nullable CreditCardPaymentAccountPickerViewModel creditCardPaymentAccountPickerViewModel);

    public RecyclerBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        // One observable-field slot, which AccountsRecyclerBinding uses for the model's item list.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View view) {
        // Delegates to the two-argument overload with the library's default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the library's bind with this layout id and casts the result, so the view must come
        // from that layout.
        return (RecyclerBinding) bind(component, view, nz.co.belretro.droidbanking.R.layout.credit_card_payment_account_picker_bottom_sheet_fragment);
    }
}
