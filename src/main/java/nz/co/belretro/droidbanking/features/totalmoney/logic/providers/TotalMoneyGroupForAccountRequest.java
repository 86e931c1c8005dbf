/*
 * Runs as a coroutine body that makes the fetcher's total money provider select one account and
 * then completes with Unit. invoke builds a fresh copy through create and runs invokeSuspend on
 * it. The body never suspends, so the selection and any immediate delivery from stored groups
 * happen within that call.
 */
package nz.co.belretro.droidbanking.features.totalmoney.logic.providers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import suspending.ContinuationImpl2;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.domain.accounts.Account;

@DebugMetadata(
   c = "nz.co.belretro.droidbanking.features.totalmoney.logic.providers.TotalMoneyServiceImpl$requestTotalMoneyGroupForAccount$2$2",
   f = "TotalMoneyService.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TotalMoneyGroupForAccountRequest extends ContinuationImpl2 implements Function2
{
   public final TotalMoneyFetcher fetcher;
   public final Account account;

   public TotalMoneyGroupForAccountRequest(TotalMoneyFetcher fetcher, Account account, Continuation<? super TotalMoneyGroupForAccountRequest> completion)
   {
      // The arity of 2 matches invoke's scope and continuation arguments.
      super(2, (Continuation) completion);
      this.fetcher = fetcher;
      this.account = account;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion)
   {
      // The incoming value is ignored; the copy carries the same fetcher and account with the new
      // completion.
      return (Continuation<Unit>) (Continuation) new TotalMoneyGroupForAccountRequest(fetcher, this.account, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2)
   {
      return ((TotalMoneyGroupForAccountRequest) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result)
   {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed result holds a failure, before the provider is touched.
      ResultKt.throwOnFailure($result);
      fetcher.totalMoneyProvider.selectAccount(this.account);
      return Unit.INSTANCE;
   }
}
