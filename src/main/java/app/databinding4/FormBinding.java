/*
 * Declares the views of the payee edit layout as final fields, plus a bindable view model, and
 * leaves setViewModel to a concrete subclass. The static inflate method is the entry point: it
 * inflates that layout and returns the binding built for it.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payees.ui.DalnoToEditViewModel;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonStopDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Base binding for the bill payee edit form. It holds nine views and a DalnoToEditViewModel that
 * the subclass binds.
 */
public abstract class FormBinding extends ViewDataBinding {
    public static final int DEFAULT;
    @NonNull
    public final SGCellFormDn accountCell;
    @NonNull
    public final SGCellFormDn amountCell;
    @NonNull
    public final BNZImageView iconImage;
    @NonNull
    public final SGCellFormDn dateCell;
    @NonNull
    public final SGCellFormDn referenceCell;
    @NonNull
    public final SGPrimaryButtonStopDn actionButton;
    @NonNull
    public final View divider;
    @NonNull
    public final StatementDetailsDn detailsView;
    @NonNull
    public final StatusMessageView statusMessage;
    @Bindable
    public DalnoToEditViewModel viewModel;

    static {
        DEFAULT = 0;
    }

    /**
     * Passes 0 as the local field count, so this binding reserves no slots for observable fields.
     * Each argument goes into the field in the same position. Because the fields are final, the
     * views cannot be replaced after construction.
     */
    public FormBinding(Object dataBinding, View view, SGCellFormDn cellForm, SGCellFormDn cellForm2, BNZImageView logoImage, SGCellFormDn cellForm3, SGCellFormDn cellForm4, SGPrimaryButtonStopDn primaryButton, View divider1, StatementDetailsDn detailsView1, StatusMessageView statusMessage1) {
        super(dataBinding, view, 0);
        this.accountCell = cellForm;
        this.amountCell = cellForm2;
        this.iconImage = logoImage;
        this.dateCell = cellForm3;
        this.referenceCell = cellForm4;
        this.actionButton = primaryButton;
        this.divider = divider1;
        this.detailsView = detailsView1;
        this.statusMessage = statusMessage1;
    }

    @NonNull
    public static FormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Resolves the layout through the payees module's R class and the library's default
        // component. With attachToRoot true, the inflated view is added to root; otherwise root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.payees.R.layout.payee_edit_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable DalnoToEditViewModel viewModel);
}
