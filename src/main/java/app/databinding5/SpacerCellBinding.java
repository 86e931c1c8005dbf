/*
 * Defines the binding for a spacer cell layout whose only named view is a divider. It is created
 * through inflate and receives an SGCellSpacerModel through the subclass's setModel.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel;

public abstract class SpacerCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final View divider;

    @Bindable
    public SGCellSpacerModel mModel;

    public SpacerCellBinding(Object _bindingComponent, View _root,
                             View divider) {
        // Reserves a single local observable field slot in the base binding.
        super(_bindingComponent, _root, 1);
        this.divider = divider;
    }

    public abstract void setModel(@Nullable SGCellSpacerModel model);

    @NonNull
    public static SpacerCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_spacer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
