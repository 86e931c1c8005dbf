/*
 * Abstract binding for the payment_details_direct_debit_payment_fragment layout, with four
 * SGCellFormDn cells and a bindable PaymentDetailsFromBulkViewLogic. The constructor stores the
 * cells in order, first to fourth. setViewModel is left to a subclass, and inflate creates the
 * binding with the default DataBindingComponent.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsFromBulkViewLogic;

public abstract class PaymentDetailsFormBinding extends ViewDataBinding {

    public static final int NONE;
    @Bindable
    public PaymentDetailsFromBulkViewLogic viewModel;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn firstCell;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn secondCell;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn thirdCell;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn fourthCell;

    static {
        NONE = 0;
    }

    public PaymentDetailsFormBinding(Object _bindingComponent, View _root, nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn firstCell, nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn secondCell, nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn thirdCell, nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn fourthCell) {
        // Zero observable slots are reserved, so this base gives no way to watch any field of the
        // view model for changes.
        super(_bindingComponent, _root, 0);
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.thirdCell = thirdCell;
        this.fourthCell = fourthCell;
    }
    public abstract void setViewModel(@Nullable PaymentDetailsFromBulkViewLogic viewModel);

    @androidx.annotation.NonNull
    public static PaymentDetailsFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; a null root is accepted.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payment_details_direct_debit_payment_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
