/*
 * Declares the abstract binding for a form layout of six SGCellForm cells, a multi-button cell, a
 * separator, a toggle cell, a NestedScrollView and a StatementDetails view, bound to a
 * MakeAPaymentViewLogic. It only holds the view references; a layout-specific subclass implements
 * setModel.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import payments.MakeAPaymentViewLogic;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetails;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggle;

/**
 * Base Binder implementation (subclasses will have specifics based on their layouts)
 */
public abstract class StatementDetailsBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    @NonNull
    public final SGCellForm firstForm;
    @NonNull
    public final SGCellForm secondForm;
    @NonNull
    public final SGCellMultiButton multiButton;
    @NonNull
    public final SGCellForm thirdForm;
    @NonNull
    public final SGCellForm fourthForm;
    @NonNull
    public final View separator;
    @NonNull
    public final SGCellToggle toggle;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final StatementDetails details;
    @NonNull
    public final SGCellForm fifthForm;
    @NonNull
    public final SGCellForm sixthForm;
    // Bound variables
    @Bindable
    public MakeAPaymentViewLogic model;

    /**
     * Eleven views are stored in argument order; several share the SGCellForm type, so swapping
     * two of them compiles but binds the wrong cell.
     */
    public StatementDetailsBinding(Object bindingComponent, View root, SGCellForm firstForm, SGCellForm secondForm, SGCellMultiButton multiButton, SGCellForm thirdForm, SGCellForm fourthForm, View separator, SGCellToggle toggle, NestedScrollView scrollView, StatementDetails details, SGCellForm fifthForm, SGCellForm sixthForm) {
        // Four observable slots, 0 to 3, are reserved for subclass registrations.
        super(bindingComponent, root, 4);
        this.firstForm = firstForm;
        this.secondForm = secondForm;
        this.multiButton = multiButton;
        this.thirdForm = thirdForm;
        this.fourthForm = fourthForm;
        this.separator = separator;
        this.toggle = toggle;
        this.scrollView = scrollView;
        this.details = details;
        this.fifthForm = fifthForm;
        this.sixthForm = sixthForm;
    }

    /**
     * Abstract so callers holding this base type can set the model without knowing the
     * layout-specific subclass.
     */
    public abstract void setModel(@Nullable MakeAPaymentViewLogic model);
}
