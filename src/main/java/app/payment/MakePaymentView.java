package app.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.features.payment.model.MakeAPaymentRequest;
import nz.co.belretro.droidbanking.features.payment.model.MakeAPaymentResponse;

public interface MakePaymentView extends Disconnectable {
    void makePayment(@NonNull String paymentType, @NonNull MakeAPaymentRequest request, boolean debug);

    /**
     * onResponse may deliver a null response and a null payee id, so a handler must check both
     * before reading them.
     */
    interface MakePaymentCallback {
        void onError(int errorCode, @Nullable String errorMessage);

        void onResponse(@Nullable MakeAPaymentResponse response, @Nullable Integer dalnoToId, boolean setUpRequested);

        void onPaymentFailed(@Nullable String errorMessage, boolean setUpRequested);
    }
}
