/*
 * Presenter base for domestic and tax payment detail screens. A click listener calls
 * showDatePicker with a DateSelectionListener. That method stores the listener and asks the
 * DomesticPaymentView to show a picker for the payment date. The EventBus handler takes date
 * events tagged "PaymentDateDomestic", runs the stored listener and forwards a
 * PaymentDateChangedEvent to the session listener. The payment field must be set before picking,
 * or the request and the event are logged as exceptions instead.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import androidx.annotation.NonNull;

import java.util.Date;

import accounts3.AccountRepository;
import app.logging3.MessageLogger;
import app.session4.SessionStateListener;
import org.greenrobot.eventbus.Subscribe;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.ui.datepicker.DatePickerDialogFragment;
import presenter.BasePresenter;

public class PaymentDetailsDomesticPaymentBaseViewLogic extends BasePresenter<PaymentDetailsDomesticPaymentBaseViewLogic.DomesticPaymentView> implements SessionStateListener.SessionHandle {

  public final AccountRepository accountRepository;

  public final MessageLogger logger;
  /**
   * Set from outside this class; it is read by showDatePicker and both event handlers.
   */
  public BasePayment payment;

  public final SessionStateListener eventBus;
  /**
   * Holds the callback from the latest showDatePicker call and is never reset here.
   */
  public DateSelectionListener listener;

  public PaymentDetailsDomesticPaymentBaseViewLogic(@NonNull final AccountRepository accountRepository,
                                                    @NonNull final SessionStateListener sessionListener,
                                                    @NonNull final MessageLogger logger) {
    super(DomesticPaymentView.class);
    this.accountRepository = accountRepository;
    this.eventBus = sessionListener;
    this.logger = logger;
  }

  /**
   * Implemented by the screen-specific click listeners, which write the chosen date into the
   * payment and a form cell.
   */
  public interface DateSelectionListener {
    void onDateSelected(@NonNull final Date date);
  }

  /**
   * Implemented by the bound view. dismissDatePicker is always called before showDatePicker is
   * tried.
   */
  public interface DomesticPaymentView {
    void showDatePicker(@NonNull Date paymentDate, @NonNull Date startDate, @NonNull Date lastViewedDate);
    void dismissDatePicker();
  }

  /**
   * The new listener is kept even when payment is null. In that case no picker is shown and the logger
   * is called with a message instead.
   */
  public final void showDatePicker(@NonNull final DateSelectionListener newListener) {
    listener = newListener;
    view.dismissDatePicker();
    if (payment == null) {
      logger.logException(new Throwable("PaymentDetailsDomesticPaymentBaseViewLogic Attempting to show a date picker, but the underlying payment is null."));
    } else {
      final Date startDate = accountRepository.getStartDate();
      final Date lastViewedDate = accountRepository.getLastViewedDate();
      payment.details.detailsText.toString();
      logger.flush();
      view.showDatePicker(payment.paymentDate, startDate, lastViewedDate);
    }
  }

  @Subscribe
  public void subscribeDateSelectedEvent(@NonNull final DatePickerDialogFragment.DateSelectedEvent event) {
    // Only the "PaymentDateDomestic" tag is handled, which keeps this apart from the bulk logic's
    // "PaymentDate" events.
    if ("PaymentDateDomestic".equals(event.tag)) {
      if (payment != null) {
        // With no listener registered, a valid event is dropped without logging.
        if (listener != null) {
          listener.onDateSelected(event.date);
          // On a quick selection the logger is flushed and the event is sent with quick set to
          // true. Otherwise quick keeps its default.
          if (event.quick) {
            payment.details.detailsText.toString();
            logger.flush();
            final PaymentDetailsBaseViewLogic.PaymentDateChangedEvent sequence = new PaymentDetailsBaseViewLogic.PaymentDateChangedEvent();
            sequence.quick = true;
            eventBus.onTokenRefreshed(sequence);
          } else {
            final PaymentDetailsBaseViewLogic.PaymentDateChangedEvent sequence = new PaymentDetailsBaseViewLogic.PaymentDateChangedEvent();
            eventBus.onTokenRefreshed(sequence);
          }
        }
      } else {
        // A matching event with no payment is logged as an exception, and no listener runs.
        logger.logException(new Throwable("PaymentDetailsDomesticPaymentBaseViewLogic Received a valid date selected event, but the underlying payment is null."));
      }
    }
  }

  @Subscribe
  public void subscribeDateSelectionCancelledEvent(@NonNull final DatePickerDialogFragment.DismissEvent event) {
    // The logger is flushed only when the cancel is quick and a payment is present.
    if (event.quickCancel && payment != null) {
      payment.details.detailsText.toString();
      logger.flush();
    }
  }
}
