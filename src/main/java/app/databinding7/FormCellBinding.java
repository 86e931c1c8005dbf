/*
 * Abstract binding for the fragment_tax_details layout. It holds a form cell, a divider, a status
 * panel and two linear containers, plus a bindable TaxDetailsViewModel whose setter subclasses
 * implement. inflate creates the binding with the default DataBindingComponent, and the data
 * binding library picks the concrete class that maps the views for that layout.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.addresslookup.TaxDetailsViewModel;

public abstract class FormCellBinding extends ViewDataBinding {

    public static final int NONE;
    @Bindable
    public TaxDetailsViewModel viewModel;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm cell;
    @NonNull
    public final View divider;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;

    static {
        NONE = 0;
    }

    public FormCellBinding(Object _bindingComponent, View _root, nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm cell, View divider, nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel, LinearLayout leftContainer, LinearLayout rightContainer) {
        // Reserves 8 observable registration slots in the base binding for a subclass's watched
        // fields.
        super(_bindingComponent, _root, 8);
        this.cell = cell;
        this.divider = divider;
        this.statusPanel = statusPanel;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }
    public abstract void setViewModel(@Nullable TaxDetailsViewModel viewModel);

    @androidx.annotation.NonNull
    public static FormCellBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; a null root is accepted.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.fragment_tax_details, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
