/*
 * Declares the abstract data binding for a card container cell. It keeps the bound container model
 * and a final reference to its recycler view, and concrete subclasses supply the view and
 * implement setModel.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.cardcontainer.SGCellCardContainerModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class CardContainerBinding extends ViewDataBinding {
    // Fields
    public static final int DEFAULT_ID = 0;

    @Bindable
    public SGCellCardContainerModel model;

    // View fields
    @NonNull
    public final SGRecyclerView recyclerView;

    public CardContainerBinding(Object bindingComponent, View view, SGRecyclerView sgRecyclerView) {
        // Passes one as the local field count, so a single observable slot is reserved.
        super(bindingComponent, view, 1);
        this.recyclerView = sgRecyclerView;
    }

    public abstract void setModel(@Nullable SGCellCardContainerModel newModel);
}
