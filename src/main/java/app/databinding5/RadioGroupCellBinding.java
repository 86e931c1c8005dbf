/*
 * Defines the binding for a cell layout that holds one RadioGroup, with a bindable
 * SGCellRadioGroupModel slot. A caller inflates the layout through inflate, passes a model to the
 * subclass-implemented setModel, and can read the field back through getModel.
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

import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel;

public abstract class RadioGroupCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final RadioGroup radioGroup;

    @Bindable
    public SGCellRadioGroupModel mModel;

    public RadioGroupCellBinding(Object _bindingComponent, View _root,
                                 RadioGroup radioGroup) {
        // Asks the base binding to track a single local observable field slot.
        super(_bindingComponent, _root, 1);
        this.radioGroup = radioGroup;
    }

    @Nullable
    public SGCellRadioGroupModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable SGCellRadioGroupModel model);

    @NonNull
    public static RadioGroupCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_radio_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
