/*
 * View contract for total-money content: it accepts a nullable callback, reports and triggers
 * refresh, and selects an account, while the nested callback receives a loaded group, an error
 * code with message, or a server error.
 */
package app.totalmoney;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup;

public interface TotalMoneyView
{
    void setCallback(@Nullable TotalMoneyCallback callback);
    boolean isRefreshing();
    void refresh();
    void selectAccount(@NonNull Account account);

    interface TotalMoneyCallback
    {
        /**
         * The group may be null.
         */
        void onTotalMoneyLoaded(@Nullable TotalMoneyGroup totalMoneyGroup);
        void onError(int code, @NonNull String msg);
        void onServerError();
    }
}
