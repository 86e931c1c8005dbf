/*
 * Declares the binding for a menu cell: five layout views (an icon, a progress bar, title and
 * subtitle text, and a badge) plus a bindable SGCellMenuModel that a concrete subclass applies
 * through setModel.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.menu.SGCellMenuModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class MenuCellBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final SGTextView title;

    @NonNull
    public final SGTextView subtitle;

    @NonNull
    public final ImageView badge;

    @Bindable
    public nz.co.belretro.droidbanking.styleguide.cells.menu.SGCellMenuModel model;

    public MenuCellBinding(Object bindingComponent, View root, ImageView icon, ProgressBar progress, SGTextView title, SGTextView subtitle, ImageView badge) {
        // Reserves 15 observable slots in the base class for a subclass to register model fields
        // against.
        super(bindingComponent, root, 15);
        this.icon = icon;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
    }

    public abstract void setModel(@Nullable SGCellMenuModel model);

}
