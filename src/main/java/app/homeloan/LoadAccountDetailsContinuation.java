/*
 * Kotlin coroutine continuation for the suspended loadAccountDetails call of
 * HomeLoanAccountSummaryViewModel. It keeps the view model, two saved slots, the last result and
 * the resume label. When the coroutine resumes, invokeSuspend stores the result, sets the label's
 * top bit and calls HomeLoanAccountSummaryViewModel.fetchAccountDetails again with itself.
 */
package app.homeloan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel;

@DebugMetadata(c = "nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel", f = "HomeLoanAccountSummaryViewModel.kt", l = {260}, m = "loadAccountDetails")
public final class LoadAccountDetailsContinuation extends ContinuationImpl {
    // This class never reads or writes these slots; they hold values for the suspended call.
    public Object state0;
    public Object state1;
    public Object result;
    // For example, a label of 1 becomes 0x80000001 after invokeSuspend, which reads as a negative
    // int.
    public int label;
    public final HomeLoanAccountSummaryViewModel viewModel;

    public LoadAccountDetailsContinuation(HomeLoanAccountSummaryViewModel homeLoanAccountSummaryViewModel, Continuation<? super LoadAccountDetailsContinuation> continuation) {
        super(continuation);
        this.viewModel = homeLoanAccountSummaryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return HomeLoanAccountSummaryViewModel.fetchAccountDetails(this.viewModel, this);
    }
}
