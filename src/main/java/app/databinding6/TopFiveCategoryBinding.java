/*
 * Abstract binding that keeps two ImageView references for one category cell layout, plus a
 * @Bindable GartaLinTopFiveCategoryCellModel set through the subclass's setModel. inflate builds
 * that layout and returns its binding.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.category.comparison.logic.GartaLinTopFiveCategoryCellModel;

/**
 * Base binding exposing two image views for a GartaLinTopFiveCategoryCellModel; the
 * subclass decides what they show.
 */
public abstract class TopFiveCategoryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon2;

    public TopFiveCategoryBinding(Object _bindingComponent, View _root
        , ImageView icon
        , ImageView icon2
        ) {
        // Five local observable slots are reserved for the subclass's model field registrations.
        super(_bindingComponent, _root, 5);
        this.icon = icon;
        this.icon2 = icon2;
    }

    public abstract void setModel(@Nullable GartaLinTopFiveCategoryCellModel model);

    @Bindable
    public GartaLinTopFiveCategoryCellModel mModel;

    @androidx.annotation.NonNull
    public static TopFiveCategoryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; root serves as the parent, and the view is added
        // to it only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.category_comparison_top_five_category_cell, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
