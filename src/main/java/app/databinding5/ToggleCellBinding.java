/*
 * Declares the binding for the toggle cell layout: six views (icons, title, status icon, container
 * and subtitle) plus a bindable SGCellToggleModel that subclasses apply through setModel. The
 * static inflate method builds a binding by inflating the sg_cell_toggle_dn layout with the
 * default binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ToggleCellBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final SGTextView title;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SGTextView subtitle;

    @Bindable
    public nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel model;

    public ToggleCellBinding(Object bindingComponent, View root, ImageView icon, ImageView secondaryIcon, SGTextView title, ImageView statusIcon, RelativeLayout container, SGTextView subtitle) {
        // Reserves 20 observable slots in the base class for model field registrations.
        super(bindingComponent, root, 20);
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.title = title;
        this.statusIcon = statusIcon;
        this.container = container;
        this.subtitle = subtitle;
    }

    public abstract void setModel(@Nullable SGCellToggleModel model);

    @NonNull
    public static ToggleCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic inflateInternal takes its return type from this method's declared type;
        // attachToRoot follows LayoutInflater rules, so attaching only happens when root is
        // non-null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_toggle_dn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
