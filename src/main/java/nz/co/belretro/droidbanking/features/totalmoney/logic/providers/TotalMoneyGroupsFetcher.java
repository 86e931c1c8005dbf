package nz.co.belretro.droidbanking.features.totalmoney.logic.providers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import accounts4.HomeLoanAccount;

public interface TotalMoneyGroupsFetcher
{
   /**
    * Suspending call: the returned Object may be the coroutine-suspended marker instead of Unit.
    */
   Object requestTotalMoneyGroups(HomeLoanAccount loanAccount, Continuation<? super Unit> $completion);
}
