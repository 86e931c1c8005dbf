/*
 * Retrofit definition of the personal financial management endpoints for categories, transactions,
 * accounts, status and tip events. Each method is a Kotlin suspend function seen from Java: it
 * takes a Continuation as its last parameter, returns Object, and delivers the HTTP Response with
 * its status and parsed body through that continuation. Reads use GET. Updates to one account or
 * one transaction use PUT, with the key in the path and the DTO as the request body. Tip events
 * are sent with POST.
 */
package activity.cashflow;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.activity.models.CategoriesDTO;
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO;
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionsDTO;
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO;
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountsDTO;
import nz.co.belretro.droidbanking.features.activity.models.PersonalFinancialManagementStatusDTO;
import nz.co.belretro.droidbanking.features.activity.models.TipEventsDTO;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PersonalFinanceApi {
  @retrofit2.http.GET("v1/personalfinancialmanagement/categories")
  public abstract Object getCategories(kotlin.coroutines.Continuation<? super Response<CategoriesDTO>> continuation);

  /**
   * All five filters are strings; Retrofit leaves out any query parameter whose value is null.
   */
  @retrofit2.http.GET("v1/personalfinancialmanagement/transactions")
  public abstract Object getTransactions(@Query("personalFinancialManagementAccountKey") String accountKey, @Query("from") String from, @Query("to") String to, @Query("limit") String limit, @Query("accountId") String accountId, kotlin.coroutines.Continuation<? super Response<CategorisedTransactionsDTO>> continuation);

  /**
   * This path begins with a slash, so Retrofit resolves it from the host root and drops any path
   * in the base URL; paths without the slash, such as the categories one, are appended to the base
   * URL.
   */
  @PUT("/v1/personalfinancialmanagement/accounts/{accountKey}")
  public abstract Object updateAccount(@Path("accountKey") String accountKey, @retrofit2.http.Body FeedAccountDTO account, kotlin.coroutines.Continuation<? super Response<FeedAccountDTO>> continuation);

  @retrofit2.http.GET("/v1/personalfinancialmanagement/status")
  public abstract Object getStatus(kotlin.coroutines.Continuation<? super Response<PersonalFinancialManagementStatusDTO>> continuation);

  @PUT("/v1/personalfinancialmanagement/transactions/{categorisedTransactionKey}")
  public abstract Object updateTransaction(@Path("categorisedTransactionKey") String transactionKey, @retrofit2.http.Body CategorisedTransactionDTO transaction, kotlin.coroutines.Continuation<? super Response<CategorisedTransactionDTO>> continuation);

  @retrofit2.http.GET("v1/personalfinancialmanagement/accounts")
  public abstract Object getAccounts(kotlin.coroutines.Continuation<? super Response<FeedAccountsDTO>> continuation);

  @POST("v1/personalfinancialmanagement/events")
  public abstract Object postTipEvents(@retrofit2.http.Body TipEventsDTO tipEvents, kotlin.coroutines.Continuation<? super Response<TipEventsDTO>> continuation);
}
