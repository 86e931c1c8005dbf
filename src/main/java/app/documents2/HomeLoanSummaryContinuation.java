/*
 * Saves the progress of HomeLoanSummaryProvider.requestHomeLoanSummaryInformation while it is
 * suspended; when the awaited step finishes, invokeSuspend stores its value and calls the same
 * method again with this object, so it continues from the recorded label.
 */
package app.documents2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation of the [HomeLoanSummaryProvider.requestHomeLoanSummaryInformation] suspend function.
 */
@DebugMetadata(
        c = "nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.providers.HomeLoanSummaryProvider",
        f = "HomeLoanSummaryProvider.kt",
        l = {29, 31},
        m = "requestHomeLoanSummaryInformation"
)
public final class HomeLoanSummaryContinuation extends ContinuationImpl {
    public HomeLoanSummaryProvider caller;
    public Object result;
    public int label;
    public final HomeLoanSummaryProvider provider;

    public HomeLoanSummaryContinuation(
            HomeLoanSummaryProvider provider,
            Continuation<? super HomeLoanSummaryContinuation> continuation
    ) {
        super((Continuation) continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit so the re-entered method sees a resumption, not a new call; the lower
        // bits keep the step reached.
        label |= Integer.MIN_VALUE;
        return provider.requestHomeLoanSummaryInformation(this);
    }
}
