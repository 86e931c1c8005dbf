/*
 * Abstract data-binding holder for the icon-button layout. It keeps the label, icon and container
 * views and a bindable SGIconButtonModel, and leaves setModel and the actual binding to a
 * subclass. inflate builds the layout sg_icon_button with the default binding component and
 * returns the matching binding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.iconbutton.logic.SGIconButtonModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class IconButtonBinding extends ViewDataBinding {
    public static final int sViewCount = 0;
    @Bindable
    public SGIconButtonModel model;
    @NonNull
    public final SGTextView label;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;

    public abstract void setModel(@Nullable SGIconButtonModel model);

    public IconButtonBinding(Object bindingComponent, View root, SGTextView label, ImageView icon, LinearLayout container) {
        // 6 is the number of observable slots a subclass may fill through updateRegistration.
        super(bindingComponent, root, 6);
        this.label = label;
        this.icon = icon;
        this.container = container;
    }

    @androidx.annotation.NonNull
    public static IconButtonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the binding generated for this layout, typed here as the
        // abstract base. root and attachToRoot follow the usual LayoutInflater rules.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.sg_icon_button, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
