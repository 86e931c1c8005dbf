package activity.cashflow;

import l50.z_2;

import nz.co.belretro.droidbanking.features.activity.models.CategoriesDTO;
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO;
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionsDTO;
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO;
import nz.co.belretro.droidbanking.features.activity.models.FeedAccountsDTO;
import nz.co.belretro.droidbanking.features.activity.models.PersonalFinancialManagementStatusDTO;
import nz.co.belretro.droidbanking.features.activity.models.TipEventsDTO;

import p50.o_2;
import p50.p_2;
import p50.s_2;
import p50.t_2;

public interface PersonalFinanceApi {
  @p50.f("v1/personalfinancialmanagement/categories")
  public abstract Object getCategories(lc.d<? super z_2<CategoriesDTO>> continuation);

  @p50.f("v1/personalfinancialmanagement/transactions")
  public abstract Object getTransactions(@t_2("personalFinancialManagementAccountKey") String accountKey, @t_2("from") String from, @t_2("to") String to, @t_2("limit") String limit, @t_2("accountId") String accountId, lc.d<? super z_2<CategorisedTransactionsDTO>> continuation);

  /**
   * This path begins with '/', unlike the categories, transactions and accounts paths. Against a
   * base URL that has its own path, the two forms resolve differently, so keep each as written.
   */
  @p_2("/v1/personalfinancialmanagement/accounts/{accountKey}")
  public abstract Object updateAccount(@s_2("accountKey") String accountKey, @p50.a_2 FeedAccountDTO account, lc.d<? super z_2<FeedAccountDTO>> continuation);

  @p50.f("/v1/personalfinancialmanagement/status")
  public abstract Object getStatus(lc.d<? super z_2<PersonalFinancialManagementStatusDTO>> continuation);

  @p_2("/v1/personalfinancialmanagement/transactions/{categorisedTransactionKey}")
  public abstract Object updateTransaction(@s_2("categorisedTransactionKey") String transactionKey, @p50.a_2 CategorisedTransactionDTO transaction, lc.d<? super z_2<CategorisedTransactionDTO>> continuation);

  @p50.f("v1/personalfinancialmanagement/accounts")
  public abstract Object getAccounts(lc.d<? super z_2<FeedAccountsDTO>> continuation);

  @o_2("v1/personalfinancialmanagement/events")
  public abstract Object postTipEvents(@p50.a_2 TipEventsDTO tipEvents, lc.d<? super z_2<TipEventsDTO>> continuation);
}
