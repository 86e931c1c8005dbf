/*
 * Declares the abstract binding for the payment_details_ap_instruction layout: seven SGCellFormDn
 * cells and a separator view, bound to a PaymentDetailsAPInstructionViewLogic through setModel.
 * The static inflate method creates the view tree and its concrete binding in one call.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;

/**
 * Base Binder implementation (subclasses will have specifics based on their layouts)
 */
public abstract class PaymentDetailsBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    @NonNull
    public final SGCellFormDn firstForm;
    @NonNull
    public final SGCellFormDn secondForm;
    @NonNull
    public final SGCellFormDn thirdForm;
    @NonNull
    public final SGCellFormDn fourthForm;
    @NonNull
    public final SGCellFormDn fifthForm;
    @NonNull
    public final SGCellFormDn sixthForm;
    @NonNull
    public final View separator;
    @NonNull
    public final SGCellFormDn seventhForm;
    // Bound variables
    @Bindable
    public PaymentDetailsAPInstructionViewLogic model;

    /**
     * Views are stored in argument order, so callers pass the cells first to seventh with the
     * separator between the sixth and seventh; the same-typed cells compile in any order.
     */
    public PaymentDetailsBinding(Object bindingComponent, View root, SGCellFormDn firstForm, SGCellFormDn secondForm, SGCellFormDn thirdForm, SGCellFormDn fourthForm, SGCellFormDn fifthForm, SGCellFormDn sixthForm, View separator, SGCellFormDn seventhForm) {
        // One observable slot is reserved for subclass registrations.
        super(bindingComponent, root, 1);
        this.firstForm = firstForm;
        this.secondForm = secondForm;
        this.thirdForm = thirdForm;
        this.fourthForm = fourthForm;
        this.fifthForm = fifthForm;
        this.sixthForm = sixthForm;
        this.separator = separator;
        this.seventhForm = seventhForm;
    }

    /**
     * Abstract so code holding this base type can set the model without knowing the
     * layout-specific subclass.
     */
    public abstract void setModel(@Nullable PaymentDetailsAPInstructionViewLogic model);

    /**
     * Inflates through the data-binding inflater using the app-wide default DataBindingComponent;
     * root and attachToRoot act as in LayoutInflater.inflate, and root may be null when not
     * attaching.
     */
    @androidx.annotation.NonNull
    public static PaymentDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payment_details_ap_instruction, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
