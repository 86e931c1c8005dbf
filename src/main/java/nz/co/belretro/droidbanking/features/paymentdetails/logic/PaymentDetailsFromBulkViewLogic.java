/*
 * View logic for the bulk "from" side of payment details. It holds four form cells, and
 * FromBulkDatePickerClickListener puts the chosen date into the second one. As a flexi cell
 * presenter, it fills the cell through the base bindFlexiCell with the "From" title. It also keeps
 * a status source, a payee presenter and an image loader passed in by the caller.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import android.content.Context;

import androidx.annotation.NonNull;
import app.media.CellImageProvider;
import app.media.ImageLoader;

import accounts3.AccountRepository;
import app.logging3.MessageLogger;
import app.payment.retry.PersonalPaymentMessages;
import app.session4.SessionStateListener;
import app.util.status.StatusSource;
import handlers.ActionsHandler;
import app.payment.list.PaymentPresenter;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import paymentdetails.PaymentDetailsDependencies;

public final class PaymentDetailsFromBulkViewLogic extends PaymentDetailsBulkPaymentBaseViewLogic
    implements PaymentDetailsBaseViewLogic.FromAccountLogic, PaymentDetailsBaseViewLogic.FlexiCellPresenter {

  /**
   * All four cells start empty; only secondFormCell is written by the date picker listener.
   */
  public static final class FromBulkFormCells {

    public final SGCellFormModel firstFormCell = new SGCellFormModel();
    public final SGCellFormModel secondFormCell = new SGCellFormModel();
    public final SGCellFormModel thirdFormCell = new SGCellFormModel();
    public final SGCellFormModel fourthFormCell = new SGCellFormModel();
  }

  public final FromBulkFormCells formCells;

  public final AccountRepository dateRangeProvider2;
  public final PaymentPresenter payeeLookup;
  public final ImageLoader dueDate;
  public final StatusSource taxDetails;

  public PaymentDetailsFromBulkViewLogic(@NonNull final Context context,
                                         @NonNull final AccountRepository dateRangeProvider2,
                                         @NonNull final StatusSource taxDetails,
                                         @NonNull final ActionsHandler actions,
                                         @NonNull final PaymentDetailsDependencies dependencies,
                                         @NonNull final MessageLogger logger,
                                         @NonNull final PersonalPaymentMessages payeeLookup,
                                         @NonNull final SessionStateListener sessionListener,
                                         @NonNull final CellImageProvider dueDate) {
    // The same repository goes to the base as accountRepository and is kept here as
    // dateRangeProvider2, so both fields point to one object.
    super(context, actions, dependencies, logger, dateRangeProvider2, sessionListener);
    this.dateRangeProvider2 = dateRangeProvider2;
    // payeeLookup and dueDate are held under their field types.
    this.taxDetails = taxDetails;
    this.payeeLookup = payeeLookup;
    this.dueDate = dueDate;

    this.formCells = new FromBulkFormCells();
  }

  /**
   * It sets the title to the "From" string; the rest of the cell, including its tap action, comes
   * from bindFlexiCell.
   */
  @Override
  public void showFlexiCell(@NonNull final BasePayment thisPayment, @NonNull final SGCellFlexiModel model) {
      bindFlexiCell(thisPayment, model, context.getString(R.string.From));
  }
}
