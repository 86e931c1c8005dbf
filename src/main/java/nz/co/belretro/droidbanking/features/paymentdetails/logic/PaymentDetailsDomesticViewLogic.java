/*
 * View logic for the domestic payment detail screen. It adds three form cells and an expanded flag
 * to the domestic base. It keeps the context and a payment presenter.
 * DomesticDatePickerClickListener writes the chosen date into this class's second form cell.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import accounts3.AccountRepository;
import app.logging3.MessageLogger;
import app.payment.retry.PersonalPaymentMessages;
import app.session4.SessionStateListener;
import app.payment.list.PaymentPresenter;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;

public final class PaymentDetailsDomesticViewLogic extends PaymentDetailsDomesticPaymentBaseViewLogic {

  /**
   * The cells start empty, and isExpanded starts false, so the section opens collapsed.
   */
  public static final class DomesticFormCells {

    public final SGCellFormModel firstFormCell = new SGCellFormModel();
    public final SGCellFormModel secondFormCell = new SGCellFormModel();
    public final SGCellFormModel thirdFormCell = new SGCellFormModel();
    public final ObservableBoolean isExpanded = new ObservableBoolean(false);
  }

  public final DomesticFormCells cells;

  public final PaymentPresenter dataSource;
  @NonNull
  public final Context context;

  public PaymentDetailsDomesticViewLogic(@NonNull final Context context, @NonNull final AccountRepository accountRepository,
                                         @NonNull final PersonalPaymentMessages paymentPresenter,
                                         @NonNull final SessionStateListener sessionListener, @NonNull final MessageLogger logger) {
    super(accountRepository, sessionListener, logger);

    this.context = context;

    this.cells = new DomesticFormCells();

    this.dataSource = paymentPresenter;

  }



}
