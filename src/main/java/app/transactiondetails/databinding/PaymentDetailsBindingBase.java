/*
 * Holds final references to the payment detail views and a nullable view model, which a
 * data-binding subclass completes. A binding is built through the subclass. The subclass passes
 * each view it found and the number of observable slots, then implements setViewModel;
 * getViewModel only reads the protected field. Nothing here reads or changes the views after the
 * constructor stores them.
 */
package app.transactiondetails.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.transaction.detail.TransactionDetailsViewModel;
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsStatusPanel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormView;

/**
 * Binding of transaction_details_item_fragment (variable viewModel): the payment's form rows, its
 * status panel and the two layouts that hold them. PaymentDetailsBinding binds them.
 */
public abstract class PaymentDetailsBindingBase extends ViewDataBinding {
    /**
     * Every view field is final and NonNull. It is set once in the constructor and never
     * reassigned, so callers can read it without a null check.
     */
    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SGCellFormView bankForm;

    @NonNull
    public final SGCellFormView currencyForm;

    @NonNull
    public final SGCellFormView accountForm;

    @NonNull
    public final SGCellFormView senderForm;

    @NonNull
    public final LinearLayout pendingLayout;

    @NonNull
    public final SGCellFormView statusForm;

    @NonNull
    public final SGCellFormView amountForm;

    @NonNull
    public final SGCellFormView noteForm;

    @NonNull
    public final SGCellFormView purposeForm;

    @NonNull
    public final SGCellFormView feeForm;

    @NonNull
    public final PaymentDetailsStatusPanel statusPanel;

    @NonNull
    public final SGCellFormView beneficiaryForm;

    @NonNull
    public final SGCellFormView referenceForm;

    @NonNull
    public final SGCellFormView payeeForm;

    // Protected, so callers outside the binding set it through setViewModel (which rebinds).
    @Bindable
    @Nullable
    protected TransactionDetailsViewModel viewModel;

    /**
     * Stores each argument in the matching final field. Most parameters share the type
     * SGCellFormView, so the subclass's arguments must keep this parameter order: two cells passed
     * in swapped order would still compile but land in the wrong fields.
     */
    public PaymentDetailsBindingBase(Object bindingComponent, View root, LinearLayout detailsLayout, ScrollView scrollView,
            SGCellFormView bankForm, SGCellFormView currencyForm, SGCellFormView accountForm, SGCellFormView senderForm,
            LinearLayout pendingLayout, SGCellFormView statusForm, SGCellFormView amountForm, SGCellFormView noteForm,
            SGCellFormView purposeForm, SGCellFormView feeForm, PaymentDetailsStatusPanel statusPanel,
            SGCellFormView beneficiaryForm, SGCellFormView referenceForm, SGCellFormView payeeForm) {
        // One local observable slot per form-cell flag the subclass registers (0 to 18).
        super(bindingComponent, root, 19);
        this.detailsLayout = detailsLayout;
        this.scrollView = scrollView;
        this.bankForm = bankForm;
        this.currencyForm = currencyForm;
        this.accountForm = accountForm;
        this.senderForm = senderForm;
        this.pendingLayout = pendingLayout;
        this.statusForm = statusForm;
        this.amountForm = amountForm;
        this.noteForm = noteForm;
        this.purposeForm = purposeForm;
        this.feeForm = feeForm;
        this.statusPanel = statusPanel;
        this.beneficiaryForm = beneficiaryForm;
        this.referenceForm = referenceForm;
        this.payeeForm = payeeForm;
    }

    /**
     * Reads the field directly and starts no rebind. The field is null until a model is stored in
     * it.
     */
    @Nullable
    public TransactionDetailsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The implementing subclass decides what storing a model triggers. The argument may be null,
     * as its annotation allows.
     */
    public abstract void setViewModel(@Nullable TransactionDetailsViewModel viewModel);
}
