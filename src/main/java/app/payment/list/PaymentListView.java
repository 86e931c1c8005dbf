package app.payment.list;

import androidx.annotation.NonNull;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.domain.payments.BasePayment;

public interface PaymentListView extends Disconnectable {
    void showMessage(@NonNull String message);

    interface PaymentListCallback {
        void onFilterChanged(@NonNull String filter);

        void onPaymentClicked(@NonNull BasePayment payment);

        void onSearchChanged(@NonNull String query);
    }
}
