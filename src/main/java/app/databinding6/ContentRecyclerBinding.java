/*
 * Abstract binding for a layout holding a single SGRecyclerView fed from a
 * MerchantTransactionsViewModel; ListBinding implements setModel, stores mModel and binds the
 * list.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import app.merchant.transactions.MerchantTransactionsViewModel;

public abstract class ContentRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final SGRecyclerView recyclerView;

    public ContentRecyclerBinding(Object _bindingComponent, View _root
        , SGRecyclerView recyclerView
        ) {
        // One local observable slot, which ListBinding uses for the transactions list.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable MerchantTransactionsViewModel model);

    @Bindable
    public MerchantTransactionsViewModel mModel;

}
