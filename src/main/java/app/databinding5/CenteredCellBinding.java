/*
 * Abstract holder for the centered cell layout. It keeps the title, icon, badge, subtitle and
 * value views along with a bindable model, leaves setModel to a subclass, and inflates the layout
 * through the default binding component.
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

import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.SGCellCenteredModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CenteredCellBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    @Bindable
    public SGCellCenteredModel model;
    @NonNull
    public final SGTextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final SGTextView subtitleView;
    @NonNull
    public final SGTextView valueView;

    static {
        DEFAULT_VALUE = 0;
    }

    public CenteredCellBinding(Object bindingComponent, View root, SGTextView titleView, ImageView iconView, ImageView badgeView, SGTextView subtitleView, SGTextView valueView) {
        // 17 is the number of observable slots ViewDataBinding reserves for the subclass to
        // register.
        super(bindingComponent, root, 17);
        this.titleView = titleView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public abstract void setModel(@Nullable SGCellCenteredModel Model);

    @NonNull
    public static CenteredCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_centered, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
