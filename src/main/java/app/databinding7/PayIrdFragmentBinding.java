/*
 * Declares a fragment binding that exposes ten views, six form cells, a multi-button cell, a
 * divider, a nested scroll container and a statement details view, along with a bindable details
 * logic variable set through setDetailsLogic.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.zallenix.ui.ZalleNixViewLogic;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetails;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;

public abstract class PayIrdFragmentBinding extends ViewDataBinding {

    public static final int NONE;
    // variables
    @Bindable
    public ZalleNixViewLogic mDetailsLogic;
    // views
    @NonNull
    public final SGCellForm firstCell;
    @NonNull
    public final SGCellMultiButton multiButton;
    @NonNull
    public final SGCellForm secondCell;
    @NonNull
    public final SGCellForm thirdCell;
    @NonNull
    public final SGCellForm fourthCell;
    @NonNull
    public final SGCellForm fifthCell;
    @NonNull
    public final View divider;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final StatementDetails details;
    @NonNull
    public final SGCellForm lastCell;

    static {
        NONE = 0;
    }

    public PayIrdFragmentBinding(Object bindingComponent, View root
        , SGCellForm firstCell
        , SGCellMultiButton multiButton
        , SGCellForm secondCell
        , SGCellForm thirdCell
        , SGCellForm fourthCell
        , SGCellForm fifthCell
        , View divider
        , NestedScrollView scrollContainer
        , StatementDetails details
        , SGCellForm lastCell
        ) {
        // Stores each view in the order received; callers must keep that exact order, because six
        // parameters share the SGCellForm type and a swap would still compile. One local field
        // slot is passed to the base class for an observable the subclass may register.
        super(bindingComponent, root, 1);
        this.firstCell = firstCell;
        this.multiButton = multiButton;
        this.secondCell = secondCell;
        this.thirdCell = thirdCell;
        this.fourthCell = fourthCell;
        this.fifthCell = fifthCell;
        this.divider = divider;
        this.scrollContainer = scrollContainer;
        this.details = details;
        this.lastCell = lastCell;
    }

    public abstract void setDetailsLogic(@Nullable ZalleNixViewLogic DetailsLogic);

}
