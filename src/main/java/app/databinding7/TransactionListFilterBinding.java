/*
 * Abstract binding that exposes a header SGTextView and an SGRecyclerView and holds a bindable
 * TransactionListFilterViewModelV2. A subclass implements setViewModel to bind both views. It
 * declares no inflate factory, so instances come only from a subclass constructor.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.TransactionListFilterViewModelV2;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class TransactionListFilterBinding extends ViewDataBinding {

    public static final int defaultId;
    @NonNull
    public final SGTextView headerView;
    @NonNull
    public final SGRecyclerView recyclerView;
    @Bindable
    public TransactionListFilterViewModelV2 viewModel;

    static {
        defaultId = 0;
    }

    /**
     * Takes the root view before the binding component, the reverse of the base constructor, and
     * swaps them back when calling super; four observable slots are reserved.
     */
    public TransactionListFilterBinding(View root, Object bindingComponent, SGRecyclerView recyclerView, SGTextView headerView) {
        super(bindingComponent, root, 4);
        this.recyclerView = recyclerView;
        this.headerView = headerView;
    }

    public abstract void setViewModel(@Nullable TransactionListFilterViewModelV2 viewModel);
}
