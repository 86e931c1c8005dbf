/*
 * Saved state for a suspended call to ActivityFeedViewModel.filterFeedByDate. When the coroutine
 * resumes, invokeSuspend records the resumed value and calls that function again with this object,
 * so the function continues from the point it saved.
 */
package activityfeed2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "nz.co.belretro.droidbanking.activity.feed.logic.FeedViewModel", f = "FeedViewModel.kt", l = 311, m = "applyDateFilter")
public final class ApplyDateFilterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Keeps the date filter argument alive across the suspension point.
     */
    public Object dateFilterArg;
    public final ActivityFeedViewModel viewModel;

    public ApplyDateFilterContinuation(ActivityFeedViewModel viewModel, kotlin.coroutines.Continuation<? super ApplyDateFilterContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return ActivityFeedViewModel.filterFeedByDate(viewModel, null, null, this);
    }
}
