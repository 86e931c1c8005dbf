/*
 * Declares an abstract data binding for a layout with a single recycler view, bound to a
 * SecureMessageTopicsViewModel through setViewModel, which a concrete subclass implements.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alrolia.SecureMessageTopicsViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView recyclerView;
    // variables
    @Bindable
    public SecureMessageTopicsViewModel mViewModel;

    public AbstractRecyclerBinding(Object _bindingComponent, View _root
        , SGRecyclerView recyclerView) {
        // One observable slot is reserved for a subclass to register a watched value in.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable SecureMessageTopicsViewModel viewModel);
    public static final int DEFAULT_TAG = 0;

}
