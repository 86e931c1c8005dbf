/*
 * Declares the binding for a basic search cell: the layout's FrameLayout container plus a bindable
 * SGCellBasicSearchModel that a concrete subclass applies through setModel. The base constructor
 * gets zero observable slots, so this layer reserves none.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellBasicSearchModel;

public abstract class BasicSearchCellBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final FrameLayout container;

    @Bindable
    public nz.co.belretro.droidbanking.styleguide.cells.search.SGCellBasicSearchModel model;

    public BasicSearchCellBinding(Object bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }

    public abstract void setModel(@Nullable SGCellBasicSearchModel model);

}
