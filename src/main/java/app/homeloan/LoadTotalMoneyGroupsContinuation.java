/*
 * Kotlin coroutine continuation for the suspended loadTotalMoneyGroups call of
 * HomeLoanAccountSummaryViewModel. It keeps the view model, one saved slot, the last result and
 * the resume label. On resumption invokeSuspend records the result, sets the label's top bit and
 * calls HomeLoanAccountSummaryViewModel.fetchTotalMoney again with itself.
 */
package app.homeloan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel;

@DebugMetadata(c = "nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel", f = "HomeLoanAccountSummaryViewModel.kt", l = {289}, m = "loadTotalMoneyGroups")
public final class LoadTotalMoneyGroupsContinuation extends ContinuationImpl {
    // A single saved slot, unlike the two in LoadAccountDetailsContinuation; this class never
    // reads it.
    public Object state0;
    public Object result;
    public int label;
    public final HomeLoanAccountSummaryViewModel viewModel;

    public LoadTotalMoneyGroupsContinuation(HomeLoanAccountSummaryViewModel homeLoanAccountSummaryViewModel, Continuation<? super LoadTotalMoneyGroupsContinuation> continuation) {
        super(continuation);
        this.viewModel = homeLoanAccountSummaryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return HomeLoanAccountSummaryViewModel.fetchTotalMoney(this.viewModel, this);
    }
}
