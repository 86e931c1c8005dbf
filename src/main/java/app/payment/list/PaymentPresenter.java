package app.payment.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.domain.payments.BasePayment;

public interface PaymentPresenter {
    boolean canDelete(@NonNull BasePayment basePayment);

    boolean canEdit(@NonNull BasePayment basePayment);

    @NonNull
    String getAmountText(@NonNull BasePayment basePayment);

    @NonNull
    String getDateText(@NonNull BasePayment basePayment);

    @NonNull
    String getDescription(@NonNull BasePayment basePayment);

    @NonNull
    String getDifferenceText(@NonNull BasePayment basePayment, @NonNull BasePayment otherPayment);

    @Nullable
    String getHeader();

    @NonNull
    String getLabel(@NonNull BasePayment basePayment);

    @Nullable
    String getNote();

    void onPause();

    void onResume();

    @Nullable
    String getStatusText(@NonNull BasePayment basePayment);

    @NonNull
    String getSubtitle();

    @NonNull
    String getTitle();

    @NonNull
    void onCreate();

    @Nullable
    void onDelete();

    @Nullable
    void onEdit();

    void onDestroy();
}
