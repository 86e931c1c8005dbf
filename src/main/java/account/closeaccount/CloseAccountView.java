/*
 * Defines a view that can be disconnected and that closes accounts, either directly by account
 * hash or after moving funds to a contra account. Results arrive through a listener that callers
 * register separately.
 */
package account.closeaccount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.accounts.closeaccount.model.CloseAccountErrorResponse;

public interface CloseAccountView extends Disconnectable {

    interface CloseAccountListener {
        void onFailure(@NonNull String errorMessage);

        /**
         * Like onFailure, but also carries the parsed CloseAccountErrorResponse alongside the
         * message.
         */
        void onErrorResponse(@NonNull String errorMessage, @NonNull CloseAccountErrorResponse errorResponse);

        /**
         * Carries the raw HTTP status alongside the error message.
         */
        void onHttpError(int httpStatusCode, @NonNull String errorMessage);

        void onSuccess();
    }

    boolean canClose(@NonNull Account account);

    /**
     * The parameter is nullable, so null is an accepted argument here.
     */
    void setCloseListener(@Nullable CloseAccountListener closeListener);

    void closeAccount(@NonNull String accountHash);

    void transferAndCloseAccount(@NonNull String accountId, @NonNull String contraAccountId);
}
