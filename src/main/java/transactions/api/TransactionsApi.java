/*
 * Retrofit endpoints that each return transactions as a raw JSON body wrapped in ApiResponse. They
 * differ in path and in the names of their date-range query parameters.
 */
package transactions.api;

import app.network.ApiResponse;
import com.google.gson.JsonElement;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TransactionsApi {
    /**
     * Retrofit URL-encodes accountHash here, unlike MibDetailsApi's encoded path. limit is always
     * sent, since an int cannot be null.
     */
    @GET("/mib/v1/retailmanagedfundtransactions/{accountHash}")
    Object getVelmeVanTransactions(@Path("accountHash") String accountHash, @Query("fromEffectiveDate") String fromEffectiveDate, @Query("toEffectiveDate") String toEffectiveDate, @Query("limit") int limit, Continuation<? super ApiResponse<JsonElement>> continuation);

    @GET("/mib/api/accounts/{accountHash}/transactions")
    Object getAccountTransactions(@Path("accountHash") String accountHash, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("limit") int limit, Continuation<? super ApiResponse<JsonElement>> continuation);

    /**
     * Here the account is sent as a query parameter rather than in the path.
     */
    @GET("/mib/api/transactions")
    Object getTransactions(@Query("account") String account, @Query("from") String from, @Query("to") String to, @Query("limit") int limit, Continuation<? super ApiResponse<JsonElement>> continuation);
}
