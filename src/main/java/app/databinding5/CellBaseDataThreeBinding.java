/*
 * Declares the view references and the bindable SGCellBaseDataThreeAModel for the
 * sg_cell_base_data_three_a layout, and leaves setModel to a concrete subclass. The static inflate
 * helper builds that subclass through the library's default binding component. The constructor
 * stores the views the subclass passes in and reserves observable registration slots for it.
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

import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

@SuppressWarnings("ALL")
abstract public class CellBaseDataThreeBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SGTextView titleText;

    @NonNull
    public final SGTextView subtitleText;


    @Bindable
    public SGCellBaseDataThreeAModel model;

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final SGTextView valueText;
    @NonNull
    public final SGTextView footerText;

    static {
        DEFAULT_ID = 0;
    }

    public CellBaseDataThreeBinding(Object _bindingComponent, View _root, ImageView icon, ConstraintLayout rootLayout, SGTextView titleText, SGTextView subtitleText, Guideline guideline, SGTextView valueText, SGTextView footerText) {
        // 22 is the number of local observable slots the subclass may register through
        // updateRegistration.
        super(_bindingComponent, _root, 22);
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    public abstract void setModel(@Nullable SGCellBaseDataThreeAModel model);

    @NonNull
    public static CellBaseDataThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout under root, attaching it when attachToRoot is true,
        // and returns the binding object created for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_base_data_three_a, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
