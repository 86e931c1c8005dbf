/*
 * Each time the list's scroll state changes, checks whether it can still scroll downward
 * (direction 1); when it cannot, the bottom has been reached and the summary presenter's
 * end-of-list handler is notified.
 */
package accounts.summary.listeners;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final PersonalAccountSummaryActivity activity;

    public ScrollStateListener(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recycler, int newState) {
        super.onScrollStateChanged(recycler, newState);

        if (!recycler.canScrollVertically(1)) {
            activity.summaryPresenter.endOfListHandler.onEndReached();
        }
    }
}
