/*
 * Declares the presentation rules for a single payment: whether it may be deleted, edited or
 * retried; the titles and messages for those confirmations; status and changed-field text; and
 * hooks for delete, retry, authorisation, details and update events.
 */
package app.payment.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.domain.payments.BasePayment;

public interface PaymentPresenter {
    boolean canDelete(@NonNull BasePayment basePayment);

    boolean canEdit(@NonNull BasePayment basePayment);

    boolean canRetry(@NonNull BasePayment basePayment);

    boolean isRetryVisible(@NonNull BasePayment basePayment);

    @NonNull
    String getDeleteConfirmationMessage(@NonNull BasePayment basePayment);

    @NonNull
    String getRetryConfirmationMessage(@NonNull BasePayment basePayment);

    @NonNull
    String getSuccessMessage(@NonNull BasePayment basePayment);

    /**
     * Both payments are non-null, and a string must be returned even when they do not differ.
     */
    @NonNull
    String getChangedFields(@NonNull BasePayment basePayment, @NonNull BasePayment otherPayment);

    /**
     * Unlike the retrying text, this takes no payment and may return null, so callers must check
     * the result.
     */
    @Nullable
    String getFailedStatusInformation();

    @Nullable
    String getRetryingStatusInformation(@NonNull BasePayment basePayment);

    @Nullable
    String getMoreInfoUrl();

    void onDeleteRequested();

    void onRetryRequested();

    @Nullable
    String getStatusText(@NonNull BasePayment basePayment);

    @NonNull
    String getDeleteConfirmationTitle();

    @NonNull
    String getRetryConfirmationTitle();

    @NonNull
    void onDetailsShown();

    @Nullable
    void onAuthorisationRequested();

    @Nullable
    void onAuthorisationCancelled();

    void onPaymentUpdated();
}
