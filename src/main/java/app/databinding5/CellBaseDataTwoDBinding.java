/*
 * Abstract data binding for a cell layout with an image, a constraint container, a guideline and
 * two style-guide text views, plus a bindable cell model. A concrete subclass implements
 * setCellModel. The static inflate method creates the binding for the sg_cell_base_data_two_d
 * layout with the default binding component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CellBaseDataTwoDBinding extends ViewDataBinding {

    public static final int bindingIndex;

    static {
        bindingIndex = 0;
    }

    @NonNull
    final public ImageView image;

    @NonNull
    final public ConstraintLayout container;

    @NonNull
    final public Guideline guideline;

    @NonNull
    final public SGTextView title;

    @NonNull
    final public SGTextView subtitle;

    /**
     * Subclasses update this field through setCellModel. The annotation allows it to be null.
     */
    @Bindable
    public SGCellBaseDataTwoDModel cellModel;

    public CellBaseDataTwoDBinding(final Object bindingComponent, final View root, final ImageView image, final ConstraintLayout container, final Guideline guideline, final SGTextView title, final SGTextView subtitle) {
        // The third argument tells ViewDataBinding how many observable slots to reserve for
        // updateRegistration. Here 14 are reserved, each with its own listener.
        super(bindingComponent, root, 14);
        this.image = image;
        this.container = container;
        this.guideline = guideline;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setCellModel(@Nullable SGCellBaseDataTwoDModel cellModel);

    @NonNull
    public static CellBaseDataTwoDBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater's usual rule applies: when attachToRoot is false, root only supplies layout
        // parameters and the new view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_base_data_two_d, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
