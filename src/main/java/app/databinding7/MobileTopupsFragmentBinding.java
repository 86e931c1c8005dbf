/*
 * Abstract binding for a top-up screen. It stores the two form cells, the multi-button cell,
 * title, divider, scroll view, statement details view and status panel handed to it, plus a
 * bindable MisaRexPresenter that subclasses set through setViewModel. It has no inflate helper, so
 * instances come only from a subclass constructor.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payments.topup.MisaRexPresenter;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetails;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class MobileTopupsFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final SGCellForm cellForm1;
    @NonNull
    public final SGCellMultiButton cellMultiButton;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGCellForm cellForm2;
    @NonNull
    public final View divider;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final StatementDetails statementDetails;
    @NonNull
    public final SGStatusPanel statusPanel;

    /**
     * The field is named viewModel without an m prefix, unlike the other bindings here; it is null
     * until assigned.
     */
    @Bindable
    public MisaRexPresenter viewModel;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Arguments are stored in the order given. A caller that swaps the two SGCellForm arguments
     * gets them under the wrong field names with no error, since both have the same type.
     */
    public MobileTopupsFragmentBinding(Object bindingComponent, View root_
            , SGCellForm cellForm1
            , SGCellMultiButton cellMultiButton
            , SGTextView titleText
            , SGCellForm cellForm2
            , View divider
            , NestedScrollView scrollView
            , StatementDetails statementDetails,
                                       SGStatusPanel statusPanel
    ) {
        // Reserves one observable slot for subclasses.
        super(bindingComponent, root_, 1);
        this.cellForm1 = cellForm1;
        this.cellMultiButton = cellMultiButton;
        this.titleText = titleText;
        this.cellForm2 = cellForm2;
        this.divider = divider;
        this.scrollView = scrollView;
        this.statementDetails = statementDetails;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable MisaRexPresenter ViewModel);

}
