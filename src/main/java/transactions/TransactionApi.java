/*
 * Retrofit contract that fetches one page of an account's transaction history. The trailing
 * Continuation makes it a Kotlin suspend call that resumes with a TransactionHistoryDto.
 */
package transactions;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

public interface TransactionApi {
    /**
     * Paging comes from offset and limit, which are ints and so are sent on every request.
     */
    @GET("/v2/transactions/")
    Object getTransactions(@Query("accountId") String accountId, @Query("from") String from, @Query("to") String to, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super TransactionHistoryDto> continuation) throws NetworkErrorInterceptor.NoInternetConnectionException, Exception;
}
