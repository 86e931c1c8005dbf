/*
 * Abstract binding for the domestic payment details layout, holding its two form cells and a
 * nullable PaymentDetailsDomesticViewLogic that a concrete subclass binds into them through
 * setPaymentModel. inflate builds that subclass from the layout using the default binding
 * component.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsDomesticViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;

public abstract class PaymentDetailsDomesticPaymentFragmentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public PaymentDetailsDomesticPaymentFragmentBinding(final Object bindingComponent, final View root,
      final SGCellFormDn firstFormCell, final SGCellFormDn secondFormCell) {
    // One local field slot is reserved, so a subclass can observe a single observable field at
    // index 0.
    super(bindingComponent, root, 1);
    this.firstFormCell = firstFormCell;
    this.secondFormCell = secondFormCell;
  }

  @NonNull
  public final SGCellFormDn firstFormCell;

  @NonNull
  public final SGCellFormDn secondFormCell;

  @Bindable
  @Nullable
  public PaymentDetailsDomesticViewLogic paymentModel;

  public abstract void setPaymentModel(
      @Nullable final PaymentDetailsDomesticViewLogic paymentModel);

  @NonNull
  public static PaymentDetailsDomesticPaymentFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payment_details_domestic_payment_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
