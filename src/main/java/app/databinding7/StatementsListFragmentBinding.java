/*
 * Abstract binding for a statements list layout that holds a recycler view and a status panel and
 * declares a bindable StatementsViewModel. setViewModel is left to subclasses;
 * StatementsListFragmentBindingImpl stores the model, marks it dirty and requests a rebind.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import app.connections.di.StatementsViewModel;

public abstract class StatementsListFragmentBinding extends ViewDataBinding {

    public static final int NONE;
    @Bindable
    public StatementsViewModel viewModel;
    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final SGStatusPanel statusPanel;

    static {
        NONE = 0;
    }

    public StatementsListFragmentBinding(Object _bindingComponent, View _root, SGRecyclerView recyclerView, SGStatusPanel statusPanel) {
        // Four observable slots. StatementsListFragmentBindingImpl registers isLoading, isVisible, title and
        // items in slots 0 to 3.
        super(_bindingComponent, _root, 4);
        this.recyclerView = recyclerView;
        this.statusPanel = statusPanel;
    }
    public abstract void setViewModel(@Nullable StatementsViewModel viewModel);

}
