/*
 * Declares what a payments screen offers its caller: switching between loading, content and
 * payments, hiding progress, refreshing, opening the Pfm summary or tax certificates, and handing
 * back account details, formatters and dialogs.
 */
package app.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.banking.ui.VerifyingAccountTypeFormatter;
import app.connection.Disconnectable;

import java.util.Date;

import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment;

public interface PaymentsView extends Disconnectable {
    void dismissDialog();

    /**
     * Title and message may each be null, yet an implementation must still return a dialog.
     */
    @NonNull
    BNZMaterialAlertDialogFragment createAlertDialog(@Nullable String title, @Nullable String message);

    @NonNull
    String formatDate(@NonNull Date date);

    @NonNull
    Resource.AccountPermission getAccountPermission();

    @NonNull
    String getAccountNumber();

    @NonNull
    String getErrorMessage();

    @NonNull
    VerifyingAccountTypeFormatter getFormatter();

    /**
     * The array is never null, so callers need no null check, but they must cope with an empty
     * array.
     */
    @NonNull
    Resource.ResourceItem[] getResourceItems();

    @NonNull
    String getTitle();

    void hideProgress();

    void refreshPayments();

    void showLoading();

    void showPayments();

    void showPfmSummary();

    void showTaxCertificates();

    void showContent();

    public interface ConfirmCallback {
        void onCancel();

        void onConfirm();
    }
}
