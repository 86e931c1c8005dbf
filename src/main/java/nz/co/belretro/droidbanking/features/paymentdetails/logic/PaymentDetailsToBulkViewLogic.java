/*
 * View logic for the bulk "to" side of payment details. It adds three form cells to the bulk base,
 * and ToBulkDatePickerClickListener puts the chosen date into the second one. As a flexi cell
 * presenter, it fills the cell through bindFlexiCell with the "To" title. It also keeps the
 * payment presenter passed in.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import android.content.Context;

import androidx.annotation.NonNull;

import accounts3.AccountRepository;
import app.logging3.MessageLogger;
import app.payment.retry.PersonalPaymentMessages;
import app.session4.SessionStateListener;
import handlers.ActionsHandler;
import app.payment.list.PaymentPresenter;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import paymentdetails.PaymentDetailsDependencies;

public final class PaymentDetailsToBulkViewLogic extends PaymentDetailsBulkPaymentBaseViewLogic
    implements PaymentDetailsBaseViewLogic.FlexiCellPresenter {

  /**
   * All three cells start empty; secondFormCell receives the formatted payment date.
   */
  public static final class ToBulkFormCells {

    public final SGCellFormModel firstFormCell = new SGCellFormModel();
    public final SGCellFormModel secondFormCell = new SGCellFormModel();
    public final SGCellFormModel thirdFormCell = new SGCellFormModel();
  }

  public final ToBulkFormCells formCells;

  public final PaymentPresenter paymentPresenter;

  public PaymentDetailsToBulkViewLogic(@NonNull final Context context, @NonNull final ActionsHandler actions, @NonNull final PaymentDetailsDependencies dependencies,
      @NonNull final MessageLogger logger, @NonNull final PersonalPaymentMessages paymentPresenter, @NonNull final AccountRepository accountRepository,
      @NonNull final SessionStateListener sessionListener) {
    super(context, actions, dependencies, logger, accountRepository, sessionListener);

    this.paymentPresenter = paymentPresenter;

    this.formCells = new ToBulkFormCells();
  }

  /**
   * It differs from the "from" variant only in the title string passed to bindFlexiCell.
   */
  @Override
  public void showFlexiCell(@NonNull final BasePayment thisPayment, @NonNull final SGCellFlexiModel model) {
    bindFlexiCell(thisPayment, model, context.getString(R.string.To));
  }

}
