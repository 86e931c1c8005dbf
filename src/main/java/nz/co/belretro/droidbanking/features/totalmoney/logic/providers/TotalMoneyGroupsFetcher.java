package nz.co.belretro.droidbanking.features.totalmoney.logic.providers;

import kotlin.coroutines.Continuation;
import accounts4.HomeLoanAccount;

public interface TotalMoneyGroupsFetcher
{
   /**
    * Suspending call: the returned Object may be the coroutine-suspended marker instead of the response.
    */
   Object requestTotalMoneyGroups(HomeLoanAccount loanAccount, Continuation<? super retrofit2.Response<nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup>> $completion);
}
