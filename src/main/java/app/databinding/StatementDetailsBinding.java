/*
 * Base binding for the statement details screen. It exposes two borderless action buttons, the
 * form cells and two text views as non-null fields, together with a bindable statement details
 * view model. The binding logic and the view model setter are left to a subclass, and no inflate
 * factory is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsViewModel;
import nz.co.belretro.droidbanking.payments.statementdetails.ui.BorderlessButtonActionDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class StatementDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButtonActionDn primaryAction;

  @NonNull
  public final BorderlessButtonActionDn secondaryAction;

  @NonNull
  public final SGCellFormDn accountCell;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final SGCellFormDn detailCell;

  @NonNull
  public final SGCellFormDn amountCell;

  @NonNull
  public final SGCellFormDn dateCell;

  @NonNull
  public final SGTextView referenceText;

  @NonNull
  public final SGCellFormDn statusCell;

  @NonNull
  public final SGCellFormDn feeCell;

  @Bindable
  public StatementDetailsViewModel viewModel;

  /**
   * Each view argument is stored in the field of the same name; the superclass receives only the
   * component and the root.
   */
  public StatementDetailsBinding(Object _bindingComponent, View _root,
      BorderlessButtonActionDn primaryAction, BorderlessButtonActionDn secondaryAction,
      SGCellFormDn accountCell, SGTextView titleText, SGCellFormDn detailCell,
      SGCellFormDn amountCell, SGCellFormDn dateCell, SGTextView referenceText,
      SGCellFormDn statusCell, SGCellFormDn feeCell) {
    // Three observable slots are reserved, one more than in the payment and bottom-sheet bindings.
    super(_bindingComponent, _root, 3);
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.accountCell = accountCell;
    this.titleText = titleText;
    this.detailCell = detailCell;
    this.amountCell = amountCell;
    this.dateCell = dateCell;
    this.referenceText = referenceText;
    this.statusCell = statusCell;
    this.feeCell = feeCell;
  }

  public abstract void setViewModel(@Nullable StatementDetailsViewModel viewModel);
}
