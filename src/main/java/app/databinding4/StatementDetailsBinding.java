/*
 * Abstract data binding for a statement-details layout that holds references to its views: four
 * form cells, an image view, a focus view, a statement-details view and a status message. It also
 * holds a bindable DalnoToCreateViewModel. The constructor only stores the views it is handed. A
 * subclass supplies setViewModel and the work of pushing state into these views.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dalnoto.DalnoToCreateViewModel;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class StatementDetailsBinding extends ViewDataBinding {
    public static final int BINDING_VERSION = 0;
    @NonNull
    public final SGCellFormDn balanceCell;
    @NonNull
    public final SGCellFormDn closingBalanceCell;
    @NonNull
    public final View focusView;
    @NonNull
    public final BNZImageView imageView;
    @NonNull
    public final SGCellFormDn nameCell;
    @NonNull
    public final SGCellFormDn numberCell;
    @NonNull
    public final StatementDetailsDn statementDetails;
    @NonNull
    public final StatusMessageView statusMessage;
    /**
     * Written by the concrete setViewModel, which also sets a dirty bit and requests a rebind;
     * assigning the field directly skips both, so the views would not update.
     */
    @Bindable
    public DalnoToCreateViewModel viewModel;

    public StatementDetailsBinding(Object bindingComponent, View view, SGCellFormDn nameCell,
            SGCellFormDn numberCell, BNZImageView imageView, SGCellFormDn balanceCell,
            SGCellFormDn closingBalanceCell, View focusView, StatementDetailsDn statementDetails,
            StatusMessageView statusMessage) {
        // The 1 is the number of observable slots this binding tracks; the implementation
        // registers exactly one, the particulars-visibility flag, in slot 0.
        super(bindingComponent, view, 1);
        this.nameCell = nameCell;
        this.numberCell = numberCell;
        this.imageView = imageView;
        this.balanceCell = balanceCell;
        this.closingBalanceCell = closingBalanceCell;
        this.focusView = focusView;
        this.statementDetails = statementDetails;
        this.statusMessage = statusMessage;
    }

    public abstract void setViewModel(@Nullable DalnoToCreateViewModel viewModel);
}
