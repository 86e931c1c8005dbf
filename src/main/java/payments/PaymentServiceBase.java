/*
 * Presenter base for payment senders whose view is the make-payment callback. Its requestSender
 * must be assigned before any payment is sent.
 */
package payments;

import app.network3.NetworkService;
import app.payment.MakePaymentView;
import presenter.BasePresenter;

public abstract class PaymentServiceBase extends BasePresenter<MakePaymentView.MakePaymentCallback> implements MakePaymentView {
    public NetworkService requestSender;

    public PaymentServiceBase(Class viewClass) {
        super(viewClass);
    }
}
