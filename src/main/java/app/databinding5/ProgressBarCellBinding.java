/*
 * Abstract data binding holding an SGProgressBarCellModel and its ProgressBar. A subclass
 * implements setModel and the updates, and inflate builds sg_progress_bar_cell with the default
 * binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.progressbar.model.SGProgressBarCellModel;

public abstract class ProgressBarCellBinding extends ViewDataBinding {

    @Bindable
    public SGProgressBarCellModel model;
    @NonNull
    public final ProgressBar progressBar;
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public ProgressBarCellBinding(Object bindingComponent, View root, ProgressBar progressBar) {
        // Five observable-field slots are reserved for the subclass.
        super(bindingComponent, root, 5);
        this.progressBar = progressBar;
    }

    public abstract void setModel(@Nullable SGProgressBarCellModel sGProgressBarCellModel);

    @NonNull
    public static ProgressBarCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows the usual LayoutInflater rule: when true, the inflated view is
        // added to root; when false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_progress_bar_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
