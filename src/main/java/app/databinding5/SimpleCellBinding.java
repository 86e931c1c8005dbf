/*
 * Declares the binding for a simple cell with an icon, a title, a subtitle and a bindable
 * SGCellSimpleModel. Instances are created through inflate from the R.layout.sg_cell_simple_dn
 * resource. Unlike the other bindings here, its constructor takes the root view first and the
 * binding component third, so subclasses must call it in that order.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SimpleCellBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    @Bindable
    public SGCellSimpleModel simpleModel;

    public SimpleCellBinding(View _view, ImageView iconImage, Object _bindingComponent, SGTextView titleText, SGTextView subtitleText) {
        // The arguments are reordered into the base class's component, view and slot-count order.
        // 15 is that slot count.
        super(_bindingComponent, _view, 15);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSimpleModel(@Nullable SGCellSimpleModel model);

    @NonNull
    public static SimpleCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_simple_dn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
