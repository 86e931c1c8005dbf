/*
 * Abstract data-binding base for a category-detail insight cell. It holds the bindable model and
 * the icon view, and leaves setModel to the concrete binding, which pushes the model's values into
 * the views.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.category.detail.logic.CategoryDetailInsightCellModel;

public abstract class CategoryDetailInsightCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @Bindable
    public CategoryDetailInsightCellModel mModel;
    @NonNull
    public final ImageView icon;

    static {
        DEFAULT_VALUE = 0;
    }

    public CategoryDetailInsightCellBinding(Object _bindingComponent, View _root, ImageView icon) {
        // Reserves 4 local observable slots; the Impl registers ids 0 to 3 for count, title, body
        // and subtitle.
        super(_bindingComponent, _root, 4);
        this.icon = icon;
    }

    public abstract void setModel(@Nullable CategoryDetailInsightCellModel categoryDetailInsightCellModel);
}
