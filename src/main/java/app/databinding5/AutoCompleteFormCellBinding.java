/*
 * Defines the binding for the auto-complete form cell layout. It holds typed references to that
 * layout's icon, container, label, hint, delayed auto-complete input, error text and progress bar,
 * plus a bindable model slot. A caller gets an instance from inflate, which inflates the layout
 * resource and returns the binding with those view fields filled. A model is handed over
 * afterwards through setModel, whose body the concrete subclass supplies.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.autocompleteform.DelayAutoCompleteTextView;
import nz.co.belretro.droidbanking.styleguide.cells.autocompleteform.SGCellAutoCompleteFormModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AutoCompleteFormCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SGTextView label;

    @NonNull
    public final SGTextView hint;

    @NonNull
    public final DelayAutoCompleteTextView input;

    @NonNull
    public final SGTextView error;

    @NonNull
    public final ProgressBar progress;

    @Bindable
    public SGCellAutoCompleteFormModel mModel;

    public AutoCompleteFormCellBinding(Object _bindingComponent, View _root,
                                       ImageView icon, LinearLayout container, SGTextView label,
                                       SGTextView hint, DelayAutoCompleteTextView input,
                                       SGTextView error, ProgressBar progress) {
        // The third argument sets how many local observable field slots the base binding tracks
        // for this layout.
        super(_bindingComponent, _root, 16);
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.hint = hint;
        this.input = input;
        this.error = error;
        this.progress = progress;
    }

    public abstract void setModel(@Nullable SGCellAutoCompleteFormModel model);


    @NonNull
    public static AutoCompleteFormCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_auto_complete_form, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
