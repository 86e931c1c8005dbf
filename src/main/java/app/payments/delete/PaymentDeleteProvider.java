/*
 * Presenter that asks the network client to delete one payment and routes the outcome to the
 * PaymentDeleteContract view. deletePayment builds the path from the payment id and sends a delete
 * request tagged PaymentDetailsDelete. The anonymous listener then maps each callback to a single
 * view call.
 */
package app.payments.delete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.h_2;

import app.contracts.PaymentDeleteContract;
import app.network3.NetworkService;
import presenter.BasePresenter;

public final class PaymentDeleteProvider extends BasePresenter<PaymentDeleteContract.View> implements PaymentDeleteContract {

    public final NetworkService client;

    public PaymentDeleteProvider(@NonNull NetworkService client) {
        // View.class resolves to PaymentDeleteContract.View, which is inherited through the
        // implemented interface.
        super(View.class);
        this.client = client;
    }

    @Override
    public void deletePayment(@NonNull String paymentId) {
        // The request path comes from h_2.b, given the payments prefix and the caller's paymentId.
        final String url = h_2.b("/api/payments/", paymentId);
        client.deleteJson("PaymentDetailsDelete", url, new NetworkService.RequestListener() {
            @Override
            public void onResponse(@Nullable String body) {
                // The response callback only shows loading; its body is ignored.
                view.showLoading();
            }

            @Override
            public void onRequestFailure(int id, @Nullable String message) {
                // Only id 10 counts as deleted; any other id is shown to the user as a
                // message.
                if (10 == id) {
                    view.onDeleted();
                } else {
                    message = (message == null ? "" : message);
                    view.showMessage(message);
                }
            }

            @Override
            public void onError(int id, @Nullable String message) {
                // Error id 1 goes to showAuthError and any other id to showError. Both branches
                // replace a null message with an empty string, so onError(1, null) calls
                // showAuthError("").
                if (1 == id) {
                    message = (message == null ? "" : message);
                    view.showAuthError(message);
                } else {
                    message = (message == null ? "" : message);
                    view.showError(message);
                }
            }
        });
    }
}
