/*
 * Carries the state of the view model's loadAccountDetails coroutine across its suspension point.
 * summary keeps a saved local, result holds the value it resumes with, and continuationState holds
 * the label. invokeSuspend feeds this object back to the static function.
 */
package syrenor.summary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel;

@DebugMetadata(
        c = "nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel",
        f = "CreditCardAccountSummaryViewModel.kt",
        l = 325,
        m = "loadAccountDetails")
public final class LoadAccountDetailsContinuation extends ContinuationImpl {

    public final /* synthetic */ CreditCardAccountSummaryViewModel viewModel;

    public Object summary;
    public Object result;
    public int continuationState;

    public LoadAccountDetailsContinuation(final CreditCardAccountSummaryViewModel viewModel, final Continuation<? super LoadAccountDetailsContinuation> completion) {
        super((Continuation<Object>) completion);
        this.viewModel = viewModel;
    }

    /**
     * Stores the delivered result and re-enters the suspended function.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE flags a resume without losing the label bits, so label 0
        // becomes 0x80000000.
        this.continuationState |= Integer.MIN_VALUE;
        return CreditCardAccountSummaryViewModel.loadAccountDetails(viewModel, this);
    }
}
