/*
 * Keeps the suspended state of the view model's downloadAllStatements coroutine. The fields hold
 * its saved locals, the last delivered result and a resume label, and invokeSuspend passes this
 * same object back into the static function to continue it.
 */
package syrenor.summary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel;

@DebugMetadata(
        c = "nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel",
        f = "CreditCardAccountSummaryViewModel.kt",
        l = {481, 483},
        m = "downloadAllStatements")
public final class DownloadAllStatementsContinuation extends ContinuationImpl {

    public final /* synthetic */ CreditCardAccountSummaryViewModel viewModel;

    public Object account;
    public Object result;
    public int continuationState;
    public Object statements;

    public DownloadAllStatementsContinuation(final CreditCardAccountSummaryViewModel viewModel, final Continuation<? super DownloadAllStatementsContinuation> completion) {
        super((Continuation<Object>) completion);
        this.viewModel = viewModel;
    }

    /**
     * Stores the delivered result and re-enters the suspended function.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit to mark the object as resuming while the low bits keep the label; for
        // example, label 1 becomes 0x80000001.
        this.continuationState |= Integer.MIN_VALUE;
        return CreditCardAccountSummaryViewModel.downloadAllStatements(viewModel, this);
    }
}
