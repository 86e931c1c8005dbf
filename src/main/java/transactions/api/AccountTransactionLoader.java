package transactions.api;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

public interface AccountTransactionLoader {
    /**
     * Takes the continuation directly; a missing connection raises NoInternetConnectionException.
     */
    Object load(Account account, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) throws NetworkErrorInterceptor.NoInternetConnectionException, Exception;
}
