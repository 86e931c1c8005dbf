/*
 * Holds the suspended state of downloadProofOfAccount: the presenter and account fields, the last
 * result and the label. invokeSuspend stores the incoming result, sets the sign bit of label, and
 * calls downloadProofOfAccount again with a null account, passing this object as its continuation.
 */
package accountsummary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.domain.accounts.Account;

@DebugMetadata(
        c = "nz.co.belretro.droidbanking.features.accounts.summary.logic.AccountSummaryViewLogic",
        f = "AccountSummaryViewLogic.kt",
        l = {368, 369},
        m = "downloadProofOfAccount"
)
public final class DownloadProofOfAccountContinuation extends ContinuationImpl {
            public AccountSummaryPresenter logic;
            public Account account;

            public final AccountSummaryPresenter outerLogic;
            public Object result;
            public int label;

    public DownloadProofOfAccountContinuation(
            AccountSummaryPresenter outerLogic,
            Continuation<? super DownloadProofOfAccountContinuation> completion
    ) {
        super((Continuation) completion);
        this.outerLogic = outerLogic;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return outerLogic.downloadProofOfAccount(null, this);
    }
}
