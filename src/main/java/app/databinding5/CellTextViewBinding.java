/*
 * Declares the binding for a single-text-view cell. It holds the SGTextView found in the layout
 * and a bindable SGCellTextViewModel, and it leaves setModel to an implementing class that pushes
 * the model's values into that view.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellTextViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CellTextViewBinding extends ViewDataBinding {

    public static final int layoutId = 0;
    @NonNull
    public final SGTextView textView;
    @Bindable
    public SGCellTextViewModel model;
    public CellTextViewBinding(Object _bindingComponent, View _root, SGTextView textView) {
        // Reserves three listener slots for the observables an implementation registers; the count
        // must cover every slot index it uses.
        super(_bindingComponent, _root, 0x3);
        this.textView = textView;
    }
    public abstract void setModel(@Nullable SGCellTextViewModel model);

    @NonNull
    public static CellTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates sg_cell_text_view with the default binding component. The result is cast to
        // this type, so that layout must map to a CellTextViewBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_text_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
