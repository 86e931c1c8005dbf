/*
 * Binds payment_details_bulk_payment_fragment, which has three form cells and a bindable
 * PaymentDetailsToBulkViewLogic. inflate builds the layout and returns its generated binding, and
 * a subclass implements setModel.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsToBulkViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;

public abstract class PaymentFormBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final SGCellFormDn firstForm;
  @NonNull
  public final SGCellFormDn secondForm;
  @NonNull
  public final SGCellFormDn thirdForm;
  @Bindable
  public PaymentDetailsToBulkViewLogic model;

  static {
    DEFAULT_VALUE = 0;
  }

  public PaymentFormBinding(Object _bindingComponent, View _root, SGCellFormDn firstForm, SGCellFormDn secondForm, SGCellFormDn thirdForm) {
    // No observable-listener slots are reserved, so this binding has none to register model fields
    // in.
    super(_bindingComponent, _root, 0);
    this.firstForm = firstForm;
    this.secondForm = secondForm;
    this.thirdForm = thirdForm;
  }

  public abstract void setModel(@Nullable PaymentDetailsToBulkViewLogic model);

  @androidx.annotation.NonNull
  public static PaymentFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The fully qualified names act the same as imports. root gives layout parameters to the
    // inflated view and receives it only when attachToRoot is true.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payment_details_bulk_payment_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
