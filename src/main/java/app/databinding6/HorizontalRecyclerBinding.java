/*
 * Base for the horizontal recycler cell binding. It holds the recycler view handed in by the
 * subclass and the bindable cell model, whose setter the subclass must provide.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.renrorix.logic.HorizontalRecyclerViewCellModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerViewHorizontal;

public abstract class HorizontalRecyclerBinding extends ViewDataBinding {

    public static final int variableId = 0;
    @Bindable
    public HorizontalRecyclerViewCellModel model;
    @NonNull
    public final SGRecyclerViewHorizontal recyclerView;

    public abstract void setModel(@Nullable HorizontalRecyclerViewCellModel horizontalRecyclerViewCellModel);

    public HorizontalRecyclerBinding(Object bindingComponent, View root, SGRecyclerViewHorizontal recyclerView) {
        // Reserves one local observable slot for the subclass to register.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }
}
