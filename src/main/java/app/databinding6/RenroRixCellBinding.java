/*
 * Abstract binding holding the go button, icon, title and subtitle views of one cell layout;
 * RenroRixCellBindingImpl implements setModel and fills them. inflate builds that layout with the
 * default DataBindingComponent and returns its binding.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.renrorix.logic.RenroRixCellModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Base binding for a target cell with icon, title, subtitle and go button, filled from a
 * RenroRixCellModel by a subclass.
 */
public abstract class RenroRixCellBinding extends ViewDataBinding {

    @NonNull
    public final SGSecondaryButtonGo goButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SGTextView subtitleView;

    @NonNull
    public final SGTextView titleView;

    public RenroRixCellBinding(Object _bindingComponent, View _root
        , SGSecondaryButtonGo goButton
        , ImageView icon
        , SGTextView subtitleView
        , SGTextView titleView
        ) {
        // Four local observable slots, one for each model field the implementation watches.
        super(_bindingComponent, _root, 4);
        this.goButton = goButton;
        this.icon = icon;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setModel(@Nullable RenroRixCellModel model);

    @Bindable
    public RenroRixCellModel mModel;

    @androidx.annotation.NonNull
    public static RenroRixCellBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root serves as the parent, and the new view is added to it only
        // when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.set_a_target_cell, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
