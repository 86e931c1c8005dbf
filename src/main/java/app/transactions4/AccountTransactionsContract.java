/*
 * Declares a disconnectable component that is pointed at an Account and reports to a single
 * Listener: loaded transaction lists, plain messages, or request failures carrying an int code and
 * a message. Both setters accept null.
 */
package app.transactions4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.connection.Disconnectable;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.transactions.Transaction;

public interface AccountTransactionsContract extends Disconnectable {

    public static interface Listener {
        void onMessage(@NonNull String errorMessage);

        void onRequestFailure(int errorCode, @NonNull String errorMessage);

        void onTransactionsLoaded(@NonNull List<Transaction> list);
    }

    void setAccount(@Nullable Account account);

    void setDataListener(@Nullable Listener listener);
}
