/*
 * Presenter base for the bulk payment detail screens. bindFlexiCell stores the payment and fills a
 * flexi cell. Clicking that cell shows a loading message and asks the actions handler to refresh
 * the payment. showDatePicker records a DateSelectionListener and asks the view to show a picker
 * built from the payment date and two dates taken from the account repository. EventBus
 * subscribers then pass a date event tagged "PaymentDate" to that listener and send on a
 * PaymentDateChangedEvent. bindFlexiCell must run before showDatePicker, because otherwise payment
 * is null and only an exception is logged.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;

import accounts3.AccountRepository;
import actions.ActionsBase;
import app.logging3.MessageLogger;
import app.session4.SessionStateListener;
import handlers.ActionsHandler;
import org.greenrobot.eventbus.Subscribe;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment;
import paymentdetails.PaymentDetailsDependencies;
import presenter.BasePresenter;

public class PaymentDetailsBulkPaymentBaseViewLogic extends BasePresenter<PaymentDetailsBulkPaymentBaseViewLogic.PaymentDetailsView> implements SessionStateListener.SessionHandle {

  public final ActionsBase actions;

  public final AccountRepository accountRepository;

  public final MessageLogger logger;
  /**
   * Set by bindFlexiCell and read by showDatePicker and both event handlers.
   */
  public BasePayment payment;

  /**
   * Date-change events are handed to this session listener's onTokenRefreshed.
   */
  public final SessionStateListener eventBus;
  @NonNull
  public final Context context;
  /**
   * Replaced on every showDatePicker call and never cleared here, so the last caller's callback
   * handles later date events.
   */
  public PaymentDetailsDomesticPaymentBaseViewLogic.DateSelectionListener listener;

  public PaymentDetailsBulkPaymentBaseViewLogic(@NonNull final Context context, @NonNull final ActionsHandler actions, @NonNull final PaymentDetailsDependencies dependencies,
      @NonNull final MessageLogger logger, @NonNull final AccountRepository accountRepository, @NonNull final SessionStateListener sessionListener) {
    super(PaymentDetailsView.class);
    this.context = context;
    this.actions = actions;
    this.logger = logger;
    this.accountRepository = accountRepository;
    this.eventBus = sessionListener;
  }

  public interface PaymentDetailsView {
    void showLoading(@NonNull String message);
    void showDatePicker(@NonNull Date paymentDate, @NonNull Date startDate, @NonNull Date lastViewedDate);
    void dismissDatePicker();
  }

  public final void showDatePicker(@NonNull final
                                      PaymentDetailsDomesticPaymentBaseViewLogic.DateSelectionListener newListener) {
    // The listener is stored before the null check, so it is kept even when no picker is shown.
    listener = newListener;
    // Any open picker is dismissed before a new one is requested.
    view.dismissDatePicker();
    if (payment == null) {
      logger.logException(new Throwable("PaymentDetailsBulkPaymentBaseViewLogic Attempting to show a date picker, but the underlying payment is null."));
    } else {
      final Date startDate = accountRepository.getStartDate();
      final Date lastViewedDate = accountRepository.getLastViewedDate();
      payment.details.detailsText.toString();
      logger.flush();
      // The picker opens on the payment's current date, with the repository's start and last
      // viewed dates passed alongside.
      view.showDatePicker(payment.paymentDate, startDate, lastViewedDate);
    }
  }

  /**
   * Binding also makes this payment the one the date picker and its listeners work on.
   */
  public final void bindFlexiCell(@NonNull final BasePayment thisPayment, @NonNull final SGCellFlexiModel model, @NonNull final String title) {
    this.payment = thisPayment;

    model.titleText.set(title);
    model.subtitleText.set(this.payment.getOtherPartyName());

    // The multiple-items string is formatted with a count of 0.
    final String mainText = context.getString(R.string.PaymentDetailsBulkPayment_MultipleItems, 0);
    model.detailText.set(mainText);
    model.detailVisible.set(true);
    model.footerText.set(context.getString(R.string.PaymentDetailsBulkPayment_ClickLinkText));
    model.leadingAllowWrapping.set(true);
    // A tap shows the loading message first and then calls refreshPayment on the actions handler.
    model.clickListener.set(v -> {
      view.showLoading(this.context.getString(R.string.LoadingPleaseWait));
      actions.refreshPayment();
    });
  }

  @Subscribe
  public void subscribeDateSelectedEvent(@NonNull final DatePickerDialogFragment.DateSelectedEvent event) {
    // Events with any other tag, such as "PaymentDateDomestic", are ignored here.
    if ("PaymentDate".equals(event.tag)) {
      if (listener != null) {
        // Unlike the domestic base, this does not check payment for null before the listener runs.
        listener.onDateSelected(event.date);
        // A quick selection also flushes the logger and marks the outgoing event as quick. A
        // normal selection sends an event with quick left at its default.
        if (event.quick) {
          if (payment != null) payment.details.detailsText.toString();
          logger.flush();
          final PaymentDetailsBaseViewLogic.PaymentDateChangedEvent sequence = new PaymentDetailsBaseViewLogic.PaymentDateChangedEvent();
          sequence.quick = true;
          eventBus.onTokenRefreshed(sequence);
        } else {
          final PaymentDetailsBaseViewLogic.PaymentDateChangedEvent sequence = new PaymentDetailsBaseViewLogic.PaymentDateChangedEvent();
          eventBus.onTokenRefreshed(sequence);
        }
      }
    }
  }

  @Subscribe
  public void subscribeDateSelectionCancelledEvent(@NonNull final DatePickerDialogFragment.DismissEvent event) {
    // Only a quick cancel flushes the logger; any other dismissal does nothing.
    if (event.quickCancel) {
      if (payment != null) payment.details.detailsText.toString();
      logger.flush();
    }
  }

}
