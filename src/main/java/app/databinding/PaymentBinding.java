/*
 * Base binding for the payment screen. It exposes the form cells, logo tiles, switch cell, action
 * container and submit button as non-null fields, together with a bindable payment view model.
 * Callers get it from the static inflate factory and then set the view model, whose handling is
 * left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile;

public abstract class PaymentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final SGCellFormDn payeeCell;

  @NonNull
  public final SGCellFormDn referenceCell;

  @NonNull
  public final SGCellFormDn particularsCell;

  @NonNull
  public final SGMediaTile logoTile;

  @NonNull
  public final SGPrimaryButtonAction submitButton;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final SGCellFormDn amountCell;

  @NonNull
  public final SGCellFormDn dateCell;

  @NonNull
  public final SGCellDetailSwitchDn weldeVia;

  @NonNull
  public final SGCellFormDn codeCell;

  @NonNull
  public final SGMediaTile accountLogoTile;

  @Bindable
  public PaymentViewModel viewModel;

  /**
   * Each view argument is stored in the field of the same name; the superclass receives only the
   * component and the root.
   */
  public PaymentBinding(Object _bindingComponent, View _root,
      SGCellFormDn payeeCell, SGCellFormDn referenceCell, SGCellFormDn particularsCell,
      SGMediaTile logoTile, SGPrimaryButtonAction submitButton, LinearLayout actionsContainer,
      SGCellFormDn amountCell, SGCellFormDn dateCell, SGCellDetailSwitchDn weldeVia,
      SGCellFormDn codeCell, SGMediaTile accountLogoTile) {
    // Two observable slots are reserved for the subclass to register the model's observed fields.
    super(_bindingComponent, _root, 2);
    this.payeeCell = payeeCell;
    this.referenceCell = referenceCell;
    this.particularsCell = particularsCell;
    this.logoTile = logoTile;
    this.submitButton = submitButton;
    this.actionsContainer = actionsContainer;
    this.amountCell = amountCell;
    this.dateCell = dateCell;
    this.weldeVia = weldeVia;
    this.codeCell = codeCell;
    this.accountLogoTile = accountLogoTile;
  }

  /**
   * Abstract here, so the concrete binding decides how a new model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @NonNull
  public static PaymentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the payment_fragment layout from the payments resource class with the default
    // binding component.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.payments.R.layout.payment_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
