/*
 * Binds a history cell layout, exposing one bindable TargetHistoryCellModel and a static inflate
 * helper. inflate loads the target_history_cell layout through ViewDataBinding.inflateInternal
 * with the default binding component and returns the binding for it. The new view is attached to
 * root only when attachToRoot is true.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistoryCellModel;

public abstract class TargetHistoryCellBinding extends ViewDataBinding {

    @Bindable
    public TargetHistoryCellModel model;
    public static final int DEFAULT_INDEX = 0;


    /**
     * Each subclass picks its own observable-slot count; TargetHistoryCellBindingImpl passes 6.
     */
    public TargetHistoryCellBinding(Object bindingComponent, View root, int index) {
        super(bindingComponent, root, index);

    }

    public abstract void setModel(@Nullable TargetHistoryCellModel model);

    @androidx.annotation.NonNull
    public static TargetHistoryCellBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.target_history_cell, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
