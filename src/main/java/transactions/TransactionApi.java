package transactions;

import kotlin.coroutines.Continuation;
import http.GetRequest;
import http.QueryParam;

import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

public interface TransactionApi {
    /**
     * The TransactionHistoryDto comes back through the continuation. Callers must also handle
     * NoInternetConnectionException.
     */
    @GetRequest("/v2/transactions/")
    Object getTransactions(@QueryParam("accountId") String accountId, @QueryParam("from") String from, @QueryParam("to") String to, @QueryParam("offset") int offset, @QueryParam("limit") int limit, Continuation<? super TransactionHistoryDto> continuation) throws NetworkErrorInterceptor.NoInternetConnectionException, Exception;
}
