/*
 * Declares the bound recycler view and the EventsViewModel variable for a list screen, with one
 * observable slot reserved for the item list. A concrete subclass implements setViewModel, which
 * stores the model in mViewModel and schedules a rebind; getViewModel returns that stored value,
 * which may be null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.di8.EventsViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {


    public ItemListBinding(Object _bindingComponent, View _root
        , SGRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final SGRecyclerView recyclerView;


    public abstract void setViewModel(@Nullable EventsViewModel viewModel);



    @Bindable
    public EventsViewModel mViewModel;


    @Nullable
    public EventsViewModel getViewModel() {
        return mViewModel;
    }
}
