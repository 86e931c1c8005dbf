/*
 * When the observed view's width or height changes, re-measures the activity's header view and
 * tells the coordinator layout that views depending on dependencyView must update, so they react
 * to the new size. Layout changes that keep the same size are ignored.
 */
package accounts.summary.listeners;

import android.view.View;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final PersonalAccountSummaryActivity activity;

    public LayoutChangeListener(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {

        // Only react when the view's size actually changed
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            // measure(0, 0) passes unspecified measure specs, so the header computes its own
            // natural size.
            activity.headerView.measure(0, 0);
            activity.coordinatorLayout.dispatchDependentViewsChanged(activity.dependencyView);
        }
    }
}
