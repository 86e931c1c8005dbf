/*
 * Abstract binding for the payment-details tax-payment fragment layout. It exposes four
 * SGCellFormDn form cells and holds a bindable PaymentDetailsTaxPaymentViewLogic. A subclass
 * implements setPaymentFormModel to bind the cells to that logic, and inflate builds the binding
 * from its layout.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsTaxPaymentViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;

public abstract class PaymentDetailsTaxPaymentFragmentBinding extends ViewDataBinding {

    public static final int defaultId;
    @NonNull
    public final SGCellFormDn firstField;
    @NonNull
    public final SGCellFormDn fourthField;
    @NonNull
    public final SGCellFormDn secondField;
    @NonNull
    public final SGCellFormDn thirdField;
    @Bindable
    public PaymentDetailsTaxPaymentViewLogic paymentFormModel;

    static {
        defaultId = 0;
    }

    public PaymentDetailsTaxPaymentFragmentBinding(Object bindingComponent, View root, SGCellFormDn firstField, SGCellFormDn secondField, SGCellFormDn thirdField, SGCellFormDn fourthField) {
        // One observable slot is reserved for change tracking; the four cells are taken in
        // first-to-fourth argument order.
        super(bindingComponent, root, 1);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
    }

    public abstract void setPaymentFormModel(@Nullable PaymentDetailsTaxPaymentViewLogic paymentFormModel);

    @NonNull
    public static PaymentDetailsTaxPaymentFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.payment_details_tax_payment_fragment with the default binding
        // component and forwards root and attachToRoot unchanged.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payment_details_tax_payment_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
