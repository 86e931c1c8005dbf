/*
 * Declares the binding for a cell that shows a RadioGroup driven by a bindable
 * SGCellRadioImageGroupModel. An implementing class supplies setModel to connect the model to the
 * group, and the static inflate method builds it from sg_cell_radio_image_group.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioImageGroupModel;

public abstract class RadioImageGroupBinding extends ViewDataBinding {

    public static final int layoutId = 0;
    @NonNull
    public final RadioGroup radioGroup;
    @Bindable
    public SGCellRadioImageGroupModel model;
    public RadioImageGroupBinding(Object _bindingComponent, View _root, RadioGroup radioGroup) {
        // Reserves one listener slot, so an implementation can observe at most a single
        // observable, in slot 0.
        super(_bindingComponent, _root, 0x1);
        this.radioGroup = radioGroup;
    }
    public abstract void setModel(@Nullable SGCellRadioImageGroupModel model);

    @NonNull
    public static RadioImageGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The result is cast to this type, so the layout must
        // map to a RadioImageGroupBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_radio_image_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
