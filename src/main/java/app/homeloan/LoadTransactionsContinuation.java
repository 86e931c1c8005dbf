/*
 * Kotlin coroutine continuation for the suspended loadTransactions call of
 * HomeLoanAccountSummaryViewModel. It keeps the view model, an untyped slot, a DateTime and a
 * Pager, the last result and the resume label. On resumption invokeSuspend stores the result, sets
 * the label's top bit and calls HomeLoanAccountSummaryViewModel.fetchTransactions again with
 * itself.
 */
package app.homeloan;

import androidx.paging.Pager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel;

import org.joda.time.DateTime;

@DebugMetadata(c = "nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel", f = "HomeLoanAccountSummaryViewModel.kt", l = {337}, m = "loadTransactions")
public final class LoadTransactionsContinuation extends ContinuationImpl {
    public Object state0;
    // The DateTime and Pager slots are typed, unlike state0; this class never reads either one.
    public DateTime dateTime;
    public Pager pager;
    public Object result;
    public int label;
    public final HomeLoanAccountSummaryViewModel viewModel;

    public LoadTransactionsContinuation(HomeLoanAccountSummaryViewModel homeLoanAccountSummaryViewModel, Continuation<? super LoadTransactionsContinuation> continuation) {
        super(continuation);
        this.viewModel = homeLoanAccountSummaryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return HomeLoanAccountSummaryViewModel.fetchTransactions(this.viewModel, this);
    }
}
