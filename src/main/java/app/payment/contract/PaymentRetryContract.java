package app.payment.contract;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.domain.payments.BasePayment;

/**
 * Retrying a failed payment: the presenter asks the server to retry it and tells its view the one
 * outcome.
 */
public interface PaymentRetryContract {

    void retryPayment(@NonNull String paymentId);

    /** The outcome of a retry, shown on the payment's details. */
    interface RetryView {
        /** The retry was refused; errorCode 1000001 is insufficient funds, 1000002 a deleted payment. */
        void showRetryError(int errorCode, @NonNull String errorMessage);

        /** The retry went through; the payment carries its new status. */
        void showRetriedPayment(@NonNull BasePayment updatedPayment);

        /** The server answered with a message only. */
        void showMessage(String message);
    }
}
