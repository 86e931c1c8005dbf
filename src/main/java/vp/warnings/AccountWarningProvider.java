/*
 * Chooses a short warning string for an account from the warning type's ordinal. Each unmatched
 * case returns an empty string rather than null.
 */
package vp.warnings;

import android.content.Context;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider;

public final class AccountWarningProvider implements IAccountWarningProvider {
    /**
     * Must be set before use, since getString is called on it.
     */
    public Context context;

    @Override
    @NonNull
    public final String getWarningForAccountAndType(@NonNull Account account, @NonNull IAccountWarningProvider.WarningType warningType) {
        // Ordinal 0 warns only for RapidSave accounts. Ordinal 2 checks RapidSave before credit
        // card, so an account that is both gets the RapidSave text. Ordinal 1 and every other
        // ordinal fall through to the empty string.
        switch (warningType.ordinal()) {
            case 0:
                if (account.isRapidSave()) {
                    return context.getString(R.string.AccountWarningProvider_RapidSaveWarningMessageShort);
                }
                break;
            case 2:
                if (account.isRapidSave()) {
                    return context.getString(R.string.AccountWarningProvider_RapidSaveWarningMessageShort);
                }
                if (account.isCreditCard()) {
                    return context.getString(R.string.AccountWarningProvider_CreditCardWarningMessageShort);
                }
                break;
        }

        return "";
    }
}
