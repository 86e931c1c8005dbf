/*
 * Bindable state for one row of the payment details screen. It holds observable flags, texts, an
 * icon, an error text, colour and spacing resources, and a multi-button model. The action field
 * holds the callback for the row.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;

@StabilityInferred(parameters = 0)
public final class PaymentDetailsViewModel {

  /**
   * Subclasses supply the work to run in onAction; the action field below holds one or stays null.
   */
  public static abstract class PaymentDetailsViewModelAction {
    public abstract void onAction();
  }

  /**
   * It starts false, because ObservableBoolean's no-argument constructor defaults to false.
   */
  public final ObservableBoolean isLoading = new ObservableBoolean();

  public final ObservableBoolean showDivider = new ObservableBoolean(true);

  public final ObservableBoolean isEnabled = new ObservableBoolean(true);

  public final ObservableBoolean isChecked = new ObservableBoolean(false);

  public final ObservableField<String> title = new ObservableField<>();
  public final ObservableField<String> subtitle = new ObservableField<>();
  public final ObservableField<String> hint = new ObservableField<>();

  public final ObservableInt iconRes = new ObservableInt();

  public final ObservableField<String> errorText = new ObservableField<>();

  /**
   * Text colour starts at the SG_OrangeText resource until it is changed.
   */
  public final ObservableInt textColorRes = new ObservableInt(R.color.SG_OrangeText);

  public final SGCellMultiButtonModel multiButtonModel = new SGCellMultiButtonModel();

  /**
   * Spacing starts at the SG_Space0_5 dimension resource.
   */
  public final ObservableInt spacingRes = new ObservableInt(R.dimen.SG_Space0_5);

  public PaymentDetailsViewModelAction action;
}
