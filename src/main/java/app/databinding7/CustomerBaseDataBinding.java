/*
 * Abstract binding for the customer_base_data_cell layout, holding its image, container, guideline
 * and four text views along with a bindable CustomerBaseDataCellModel. The views arrive through
 * the constructor already resolved, so a concrete subclass maps the layout, passes them in and
 * implements setViewModel. Callers create the binding through inflate rather than through the
 * constructor.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerBaseDataCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.R;

public abstract class CustomerBaseDataBinding extends ViewDataBinding {

    public static final int NONE;
    @Bindable
    public CustomerBaseDataCellModel viewModel;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final SGTextView titleView;
    @NonNull
    public final SGTextView subtitleView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final SGTextView valueView;
    @NonNull
    public final SGTextView detailView;

    static {
        NONE = 0;
    }

    public CustomerBaseDataBinding(Object _bindingComponent, View _root, ImageView imageView, ConstraintLayout container, SGTextView titleView, SGTextView subtitleView, Guideline guideline, SGTextView valueView, SGTextView detailView) {
        // Reserves 20 observable registration slots in the base binding for the fields a subclass
        // watches.
        super(_bindingComponent, _root, 20);
        this.imageView = imageView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.guideline = guideline;
        this.valueView = valueView;
        this.detailView = detailView;
    }
    public abstract void setViewModel(@Nullable CustomerBaseDataCellModel viewModel);


    public static CustomerBaseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root only supplies
        // layout parameters and the inflated view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.customer_base_data_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
