/*
 * Declares a binding for a flexible cell layout that holds eleven view references and a bindable
 * SGCellFlexiModel. Subclasses push the model into those views through setFlexiModel. The
 * constructor only stores the views it receives, so callers must pass them in the listed parameter
 * order. The base ViewDataBinding schedules the rebinds.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class FlexiCellBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView amountText;
    @NonNull
    public final SGTextView detailText;
    @NonNull
    public final SGTextView labelText;
    @NonNull
    public final SGTextView valueText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final SGTextView footerText;
    @Bindable
    public SGCellFlexiModel flexiModel;

    public FlexiCellBinding(Object _bindingComponent, View _root, RelativeLayout container, SGTextView titleText, ImageView iconImage, SGTextView subtitleText, SGTextView amountText, SGTextView detailText, SGTextView labelText, SGTextView valueText, ImageView leftIcon, ImageView rightIcon, SGTextView footerText) {
        // The third argument is the base class's count of local observable field slots. It sizes
        // the base class's listener table, so any local field id later passed to onFieldChange
        // must stay below it.
        super(_bindingComponent, _root, 42);
        this.container = container;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.detailText = detailText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.footerText = footerText;
    }

    /**
     * The annotation permits null, so an implementation must cope with binding an absent model.
     */
    public abstract void setFlexiModel(@Nullable SGCellFlexiModel model);

}
