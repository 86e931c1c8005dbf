/*
 * Extends AccountTransactionsContract with a second nullable listener setter and a method to show
 * an AccountResource.
 */
package app.transactions4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accounts.AccountResource;

public interface TransactionsView extends AccountTransactionsContract {
    void setListener(@Nullable AccountTransactionsContract.Listener listener);

    void showTransactions(@NonNull AccountResource accountResource);
}
