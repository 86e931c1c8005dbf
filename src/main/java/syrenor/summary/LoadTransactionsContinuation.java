/*
 * Holds the view model's loadTransactions coroutine state between suspension and resumption.
 * transactions saves a local, result takes the resumed value, and continuationState tracks where
 * to continue. invokeSuspend re-enters the static function with this object.
 */
package syrenor.summary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel;

@DebugMetadata(
        c = "nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel",
        f = "CreditCardAccountSummaryViewModel.kt",
        l = 367,
        m = "loadTransactions")
public final class LoadTransactionsContinuation extends ContinuationImpl {

    public final /* synthetic */ CreditCardAccountSummaryViewModel viewModel;

    public Object transactions;
    public Object result;
    public int continuationState;

    public LoadTransactionsContinuation(final CreditCardAccountSummaryViewModel viewModel, final Continuation<? super LoadTransactionsContinuation> completion) {
        super((Continuation<Object>) completion);
        this.viewModel = viewModel;
    }

    /**
     * Stores the delivered result and re-enters the suspended function.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the call as a resume while the label stays in the lower bits, so a
        // state of 1 reads as 0x80000001 afterwards.
        this.continuationState |= Integer.MIN_VALUE;
        return CreditCardAccountSummaryViewModel.loadTransactions(viewModel, this);
    }
}
