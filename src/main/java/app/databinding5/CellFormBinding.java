/*
 * Abstract data binding for a form cell. It holds the SGCellFormViewModel and five views: a
 * LinearLayout root plus primary, secondary, title and value SGTextViews. A subclass implements
 * setViewModel and pushes model values into those views.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CellFormBinding extends ViewDataBinding {

    @Bindable
    public SGCellFormViewModel viewModel;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SGTextView primaryText;
    @NonNull
    public final SGTextView secondaryText;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView valueText;
    /**
     * layoutId is fixed at 0 by the static block.
     */
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public CellFormBinding(Object bindingComponent, View root, LinearLayout rootView, SGTextView primaryText, SGTextView secondaryText, SGTextView titleText, SGTextView valueText) {
        // Five observable-field slots are reserved, one for each field the subclass watches.
        super(bindingComponent, root, 5);
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setViewModel(@Nullable SGCellFormViewModel sGCellFormViewModel);
}
