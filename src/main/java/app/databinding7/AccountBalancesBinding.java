/*
 * Declares the abstract binding for a layout whose only exposed view is an SGRecyclerView, paired
 * with a bindable AccountBalancesListViewModel; a layout-specific subclass must implement
 * setViewModel.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountBalancesListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

/**
 * Base Binder implementation (subclasses will have specifics based on their layouts)
 */
public abstract class AccountBalancesBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    @NonNull
    public final SGRecyclerView balancesList;
    // Bound variables
    @Bindable
    public AccountBalancesListViewModel viewModel;

    public AccountBalancesBinding(Object bindingComponent, View root, SGRecyclerView balancesList) {
        // The 1 sizes the base class's array of observable slots, so a subclass can register at
        // most one observable, in slot 0.
        super(bindingComponent, root, 1);
        this.balancesList = balancesList;
    }

    public abstract void setViewModel(@Nullable AccountBalancesListViewModel viewModel);
}
