/*
 * Lets a payment list screen show a message, and defines the callback its caller receives.
 */
package app.payment.list;

import androidx.annotation.NonNull;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.domain.payments.BasePayment;

public interface PaymentListView extends Disconnectable {
    void showMessage(@NonNull String message);

    /**
     * Only onError, onRequestFailed and onPaymentLoaded must be implemented; the filter, click and
     * search hooks default to doing nothing.
     */
    interface PaymentListCallback {
        default void onFilterChanged(@NonNull String filter) {
        }

        default void onPaymentClicked(@NonNull BasePayment payment) {
        }

        default void onSearchChanged(@NonNull String query) {
        }

        void onError(@NonNull String errorMessage);

        void onRequestFailed(String errorMessage);

        void onPaymentLoaded(BasePayment payment);
    }
}
