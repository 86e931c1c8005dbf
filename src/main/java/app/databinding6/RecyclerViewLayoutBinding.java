/*
 * Abstract binding base for a layout holding one SGRecyclerView and a bindable
 * CategoryDetailViewModel; subclasses supply setModel to attach the model.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.categorydetail.CategoryDetailViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class RecyclerViewLayoutBinding extends ViewDataBinding {
    @Bindable
    public CategoryDetailViewModel mModel;
    @NonNull
    public final SGRecyclerView recyclerView;

    public RecyclerViewLayoutBinding(Object _bindingComponent, View _root, SGRecyclerView recyclerView) {
        // Reserves a single local observable slot for the subclass to register.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable CategoryDetailViewModel categoryDetailViewModel);
}
