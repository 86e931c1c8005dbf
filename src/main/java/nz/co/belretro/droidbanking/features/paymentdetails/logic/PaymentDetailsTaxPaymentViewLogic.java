/*
 * View logic for the tax payment detail screen, built on the domestic base, so its date events use
 * the "PaymentDateDomestic" tag. It holds four form cells and an expanded flag.
 * TaxPaymentDatePickerClickListener writes the chosen date into the fourth cell. showFlexiCell
 * fills the "To" cell with a fixed payee name, IRD detail text when the number is not blank, and a
 * tax payment icon.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import accounts3.AccountRepository;
import app.logging3.MessageLogger;
import app.payment.retry.PersonalPaymentMessages;
import app.session4.SessionStateListener;
import app.util.status.StatusSource;
import app.payment.list.PaymentPresenter;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class PaymentDetailsTaxPaymentViewLogic extends PaymentDetailsDomesticPaymentBaseViewLogic
    implements PaymentDetailsBaseViewLogic.FlexiCellPresenter {

  /**
   * isExpanded starts true here, unlike the domestic cells, so this section opens expanded.
   */
  public static final class TaxPaymentFormCells {

    public final SGCellFormModel firstFormCell = new SGCellFormModel();
    public final SGCellFormModel secondFormCell = new SGCellFormModel();
    public final SGCellFormModel thirdFormCell = new SGCellFormModel();
    public final SGCellFormModel fourthFormCell = new SGCellFormModel();
    public final ObservableBoolean isExpanded = new ObservableBoolean(true);
  }
  public final TaxPaymentFormCells cells;

  public final StatusSource taxDetails;
  public final PaymentPresenter payeeLookup;
  public final Context context;

  public PaymentDetailsTaxPaymentViewLogic(@NonNull final Context context, @NonNull final AccountRepository accountRepository,
                                           @NonNull final SessionStateListener sessionListener,
                                           @NonNull final StatusSource taxDetails, @NonNull final PersonalPaymentMessages payeeLookup,
                                           @NonNull final MessageLogger logger) {
    super(accountRepository, sessionListener, logger);

    this.context = context;

    this.cells = new TaxPaymentFormCells();

    // The messages argument is stored as a PaymentPresenter.
    this.taxDetails = taxDetails;
    this.payeeLookup = payeeLookup;
  }

  @Override
  public void showFlexiCell(@NonNull final BasePayment thisPayment, @NonNull final SGCellFlexiModel model) {
    // Both title and subtitle are fixed strings; nothing from the payment goes into them.
    model.titleText.set(context.getString(R.string.To));
    model.subtitleText.set(context.getString(R.string.PaymentDetailsTaxPayemnt_PayeeName));

    // A blank ird leaves the detail text null and hidden. For example, an ird of " " gives a
    // null detail and detailVisible false. Otherwise the ird fills the IRD_GST string, shown.
    final boolean ird = StringUtil.isBlank(thisPayment.irdNumber);
    model.detailText.set(ird ? null : context.getString(R.string.PaymentDetailsTaxPayment_IRD_GST,
        thisPayment.irdNumber == null ? "" : thisPayment.irdNumber));
    model.detailVisible.set(!ird);
    // taxDetails is reset each time the cell is bound, before the icon is set.
    taxDetails.reset();
    model.style.imageRes.set(R.drawable.ic_cell_tax_payment_56dp);
  }
}
