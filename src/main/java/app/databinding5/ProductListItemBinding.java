/*
 * Abstract holder for a product list item layout. It keeps seven views, from the left icon to the
 * action button, and a bindable model that a subclass applies through setModel.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.productlist.SGCellProductListItemModel;
import nz.co.belretro.droidbanking.styleguide.progressbar.SGProgressBar;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ProductListItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @Bindable
    public SGCellProductListItemModel mModel;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final SGProgressBar progressBar;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView valueText;
    @NonNull
    public final Button actionButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProductListItemBinding(Object bindingComponent, View root, ImageView leftIcon, ConstraintLayout container, SGProgressBar progressBar, SGTextView titleText, SGTextView subtitleText,
            SGTextView valueText, Button actionButton) {
        // Ten observable slots are reserved for the subclass's registrations.
        super(bindingComponent, root, 10);
        this.leftIcon = leftIcon;
        this.container = container;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionButton = actionButton;
    }

    public abstract void setModel(@Nullable SGCellProductListItemModel Model);
}
