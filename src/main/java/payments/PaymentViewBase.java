package payments;

import app.payment.PaymentsView;
import presenter.BasePresenter;

/**
 * Presenter base for the payments view, typed to its confirm callback.
 */
public abstract class PaymentViewBase extends BasePresenter<PaymentsView.ConfirmCallback> implements PaymentsView {
    public PaymentViewBase(Class viewClass) {
        super(viewClass);
    }
}
