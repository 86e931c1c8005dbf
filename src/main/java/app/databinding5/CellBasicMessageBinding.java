/*
 * Abstract data binding for the sg_cell_basic_message layout. It holds the bound
 * SGCellBasicMessageModel and the FrameLayout container view, while a subclass supplies setModel
 * and the actual view updates. inflate builds the layout and returns the binding through the
 * default binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel;

public abstract class CellBasicMessageBinding extends ViewDataBinding {

    @Bindable
    public SGCellBasicMessageModel model;
    @NonNull
    public final android.widget.FrameLayout container;
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public CellBasicMessageBinding(Object bindingComponent, View root, android.widget.FrameLayout container) {
        // The 1 passed up is the number of observable fields the binding can watch.
        super(bindingComponent, root, 1);
        this.container = container;
    }

    public abstract void setModel(@Nullable SGCellBasicMessageModel sGCellBasicMessageModel);

    @NonNull
    public static CellBasicMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from R rather than from layoutId, which stays 0.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_basic_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
