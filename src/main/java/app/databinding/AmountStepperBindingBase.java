/*
 * Declares the views a transfer-screen binding holds and the view model variable it binds, leaving
 * setViewModel and the binding logic to a concrete subclass. The constructor receives the views
 * already found in the inflated layout and keeps them in final fields, so they stay the same for
 * the binding's lifetime. Only viewModel can be replaced.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggleDn;

/**
 * Base binding of the transfer screen (transfer_fragment; TransferConfirmationBinding implements
 * it): the amount, payee, particulars and reference cells, the from and to account tiles, the
 * toggle cell and the submit button.
 */
public abstract class AmountStepperBindingBase extends ViewDataBinding {

  @NonNull
  public final SGCellFormDn amountCell;

  @NonNull
  public final SGCellFormDn payeeCell;

  @NonNull
  public final SGCellFormDn particularsCell;

  @NonNull
  public final SGMediaTile fromAccountLogoTile;

  @NonNull
  public final SGCellToggleDn weldeVia;

  @NonNull
  public final SGCellFormDn referenceCell;

  @NonNull
  public final SGMediaTile toAccountLogoTile;

  @NonNull
  public final SGPrimaryButtonAction submitButton;

  @Bindable
  public TransferViewModel viewModel;

  /**
   * Each view arrives already cast to its type, and each is stored in the field of the same name.
   */
  protected AmountStepperBindingBase(Object _bindingComponent, View _root,
      SGCellFormDn amountCell, SGCellFormDn payeeCell, SGCellFormDn particularsCell,
      SGMediaTile fromAccountLogoTile, SGCellToggleDn weldeVia, SGCellFormDn referenceCell,
      SGMediaTile toAccountLogoTile, SGPrimaryButtonAction submitButton) {
    // 2 local observables: the form's toggle-required and particulars-visible flags
    super(_bindingComponent, _root, 2);
    this.amountCell = amountCell;
    this.payeeCell = payeeCell;
    this.particularsCell = particularsCell;
    this.fromAccountLogoTile = fromAccountLogoTile;
    this.weldeVia = weldeVia;
    this.referenceCell = referenceCell;
    this.toAccountLogoTile = toAccountLogoTile;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @NonNull
  public static AmountStepperBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates transfer_fragment with the default binding component. The data-binding mapper
    // returns the concrete subclass generated for that layout. With attachToRoot false, root only
    // supplies layout parameters.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.payments.R.layout.transfer_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
