/*
 * Declares the bound recycler view and the AccountSelectorViewModel variable for an account
 * selector bottom sheet, with one observable slot for its account list. The static bind methods
 * attach a binding to a view that was already inflated from that sheet's layout, and getViewModel
 * returns the stored model, which may be null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.notifications.setup.AccountSelectorViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class SectionListBinding extends ViewDataBinding {
    public final static int NO_VALUE = 0;


    public SectionListBinding(Object _bindingComponent, View _root
        , SGRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final SGRecyclerView recyclerView;


    public abstract void setViewModel(@Nullable AccountSelectorViewModel viewModel);

    @Nullable
    public AccountSelectorViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SectionListBinding bind(@NonNull View view) {
        // Delegates to the two-argument form using the default component from DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionListBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for the bottom sheet layout id, and its result is
        // cast to SectionListBinding.
        return (SectionListBinding) bind(component, view, nz.co.belretro.droidbanking.notifications.R.layout.setup_notification_account_selector_bottom_sheet_fragment);
    }



    @Bindable
    public AccountSelectorViewModel mViewModel;

}
