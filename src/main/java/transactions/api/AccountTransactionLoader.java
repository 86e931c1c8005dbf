/*
 * Suspending load of an account's transaction list; callers must handle
 * NoInternetConnectionException and any other Exception.
 */
package transactions.api;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

public interface AccountTransactionLoader {
    Object loadTransactions(Account account, kotlin.coroutines.Continuation<? super java.util.List<? extends nz.co.belretro.droidbanking.domain.transactions.Transaction>> continuation) throws NetworkErrorInterceptor.NoInternetConnectionException, Exception;
}
