/*
 * Retries a payment by id. It looks up the payment in the AccountRepository, then submits a retry
 * request through NetworkService with a listener that reports the result through the inherited
 * callbacks. A successful response is parsed with Gson into a PaymentRetryReceiptDto. Its status
 * code selects the outcome: an insufficient-funds error, an in-place update of the payment and the
 * stored balances, or a generic error. Every listener path calls clearLog on the MessageLogger
 * before it reports.
 */
package app.payment.retry;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accounts3.AccountRepository;

import app.logging3.MessageLogger;
import app.network3.NetworkService;
import app.payment.contract.PaymentRetryContract;
import presenter.BasePresenter;

import com.google.gson.Gson;

import java.util.List;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentRetryReceiptDto;
import nz.co.belretro.droidbanking.receipt.BalanceDto;

public final class PaymentRetryPresenter extends BasePresenter<PaymentRetryContract.RetryView> implements PaymentRetryContract {

    @NonNull
    public final Context context;
    public final AccountRepository repository;
    public final NetworkService requestClient;

    /**
     * Despite its name, this field holds the MessageLogger; each listener branch calls clearLog on
     * it before notifying callbacks.
     */
    public final MessageLogger view;

    public PaymentRetryPresenter(@NonNull Context context, @NonNull MessageLogger messageLogger,
                                 @NonNull NetworkService requestClient, @NonNull AccountRepository repository) {
        // The callbacks object used inside the listener comes from BasePresenter, which is given
        // the RetryView type here.
        super(PaymentRetryContract.RetryView.class);
        this.context = context;
        this.requestClient = requestClient;
        this.view = messageLogger;
        this.repository = repository;
    }

    @Override
    public void retryPayment(@NonNull String aPaymentId) {
        // Fetched before the request is sent; the listener modifies this object only when the
        // response says Processed.
        final BasePayment payment = repository.getPaymentById(aPaymentId);
        final String url = android.support.v4.media.d.b("/api/payments/", aPaymentId, "/retry");
        NetworkService.ServerErrorListener listener = new NetworkService.ServerErrorListener() {
            @Override
            public void onResponse(@Nullable String aServerResponse) {
                // A new Gson instance parses the raw response body on each call.
                PaymentRetryReceiptDto transferDto = new Gson().fromJson(aServerResponse, PaymentRetryReceiptDto.class);

                // A Retrying status is reported as insufficient funds with error code 1000001, and
                // the payment is left unchanged.
                if (BasePayment.PaymentStatus.Retrying.getCode().equals(transferDto.status.code)) {
                    view.clearLog();
                    callbacks.showRetryError(1000001, context.getString(R.string.Payments_Provider_Retry_InsufficientFunds));
                } else {
                    if (BasePayment.PaymentStatus.Processed.getCode().equals(transferDto.status.code)) {
                        view.clearLog();

                        // Update the payment object with the new status and status level.
                        BasePayment updatedTransaction = payment;
                        // fromCode returns null for an unknown code; in that case only status
                        // falls back to Pending, and details.status is left as it was.
                        BasePayment.PaymentStatus transactionStatus = BasePayment.PaymentStatus.fromCode(transferDto.status.code);
                        if (transactionStatus == null) {
                            updatedTransaction.status = BasePayment.PaymentStatus.Pending;
                        } else {
                            updatedTransaction.status = transactionStatus;
                            updatedTransaction.details.status = transactionStatus;
                        }

                        // An unknown level falls back to Info.
                        BasePayment.PaymentStatusLevel transactionStatusLevel = BasePayment.PaymentStatusLevel.fromCode(transferDto.status.level);
                        if (transactionStatusLevel == null) {
                            updatedTransaction.statusLevel = BasePayment.PaymentStatusLevel.Info;
                        } else {
                            updatedTransaction.statusLevel = transactionStatusLevel;
                        }

                        updatedTransaction.deleteAllowed = transferDto.actions.deleteAllowed;

                        final List<BalanceDto> balances = transferDto.balance;
                        // Balances are stored first, then the updated payment, and only after both
                        // does the view get the retried payment. updatedTransaction is the same
                        // object as payment, not a copy.
                        repository.setBalances(balances);
                        repository.updatePayment(updatedTransaction);

                        callbacks.showRetriedPayment(updatedTransaction);
                    } else {
                        // Any status other than Retrying or Processed maps to the generic error
                        // code -1.
                        view.clearLog();
                        callbacks.showRetryError(-1, context.getString(R.string.Payments_Provider_Retry_OtherError));
                    }
                }

            }

            @Override
            public void onRequestFailure(int aErrorCode, @Nullable String aMessage) {
                view.clearLog();
                // Error code 10 is reported as a deleted payment with code 1000002; any other
                // failure shows the raw message, with null turned into an empty string.
                if (10 == aErrorCode) {
                    callbacks.showRetryError(1000002, context.getString(R.string.Payments_Provider_Retry_PaymentDeleted));
                } else {
                    callbacks.showMessage((aMessage == null) ? "" : aMessage);
                }
            }

            // Code 1 is passed through unchanged; every other code is reported as -1, with a null
            // message turned into an empty string.
            @Override
            public void onError(int aErrorCode, @Nullable String aMessage) {
                view.clearLog();
                if (1 == aErrorCode) {
                    callbacks.showRetryError(aErrorCode, (aMessage == null) ? "" : aMessage);
                } else {
                    callbacks.showRetryError(-1, (aMessage == null) ? "" : aMessage);
                }
            }

            // Same mapping as onError: code 1 is kept, every other code becomes -1, and the title
            // is not used.
            @Override
            public void onServerError(int aErrorCode, @NonNull String aTitle, @Nullable String aMessage) {
                view.clearLog();
                if (1 == aErrorCode) {
                    callbacks.showRetryError(aErrorCode, (aMessage == null) ? "" : aMessage);
                } else {
                    callbacks.showRetryError(-1, (aMessage == null) ? "" : aMessage);
                }
            }
        };
        // Sent under the label PaymentDetailsRetry with a null third argument; all results arrive
        // through the listener above.
        requestClient.submitTransfer("PaymentDetailsRetry", url, null, listener);
    }
}
