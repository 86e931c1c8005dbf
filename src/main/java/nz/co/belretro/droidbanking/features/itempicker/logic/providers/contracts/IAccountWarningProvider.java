package nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.domain.accounts.Account;

/**
 * Gives the warning to show for an account picked for a given use; empty when there is none.
 */
public interface IAccountWarningProvider {
    /**
     * Implementations switch on the ordinal, so the order of these constants matters.
     */
    enum WarningType {
        CLOSE_ACCOUNT_FROM,
        CLOSE_ACCOUNT_TO,
        PAYMENTS_FROM
    }

    @NonNull
    String getWarningForAccountAndType(@NonNull Account account, @NonNull WarningType warningType);
}
