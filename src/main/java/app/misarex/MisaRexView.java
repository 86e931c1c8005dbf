/*
 * View contract for a mobile top-up screen. It exposes the entered phone number, network and
 * amount, and toggles progress. It submits a top-up tied to an account, a reference and statement
 * details.
 */
package app.misarex;

import androidx.annotation.NonNull;

import app.connection.Disconnectable;
import app.statements.StatementDetails2;
import nz.co.belretro.droidbanking.features.mobiletopups.logic.MobileTelco;

public interface MisaRexView extends Disconnectable {

    /**
     * Screen updates for top-up outcomes: field and network errors, server errors with their code,
     * and the telco list or an empty state.
     */
    public interface MisaRexCallback {
        void clearErrors();

        void showAmountError(@NonNull String message);

        void showNetworkError(@NonNull String message);

        void showNoTelcos();

        void showPhoneError(@NonNull String message);

        void showServerError(int code, @NonNull String message);

        void showTelcos(@NonNull MobileTelco[] telcos);
    }

    @NonNull
    String getNetwork();

    @NonNull
    String getPhoneNumber();

    int getSelectedAmount();

    void hideProgress();

    void showProgress();

    void submitTopUp(@NonNull String phoneNumber, int amount, @NonNull String network, @NonNull String accountId, @NonNull String reference, @NonNull StatementDetails2 statementDetails);
}
