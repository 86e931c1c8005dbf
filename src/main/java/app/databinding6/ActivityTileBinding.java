/*
 * Declares the tile binding's single bindable cell model and the setter that
 * ActivityTileBindingImpl implements to store it and schedule a rebind.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.home.logic.ActivityTileCellModel;

public abstract class ActivityTileBinding extends ViewDataBinding {

    public static final int variableId = 0;
    @Bindable
    public ActivityTileCellModel model;

    public abstract void setModel(@Nullable ActivityTileCellModel activityTileCellModel);

    public ActivityTileBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
