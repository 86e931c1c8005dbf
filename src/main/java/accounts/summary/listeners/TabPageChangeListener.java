/*
 * Keeps the tab strip in step with the pager through the TabLayout superclass, then stores each
 * newly selected page position in the tabbed activity's view model.
 */
package accounts.summary.listeners;

import com.google.android.material.tabs.TabLayout;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity;

public final class TabPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
    public final PersonalAccountSummaryTabbedActivity activity;

    public TabPageChangeListener(PersonalAccountSummaryTabbedActivity activity, TabLayout tabLayout) {
        super(tabLayout);
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The superclass call runs first, so the tab indicator moves before the view model records
        // the position.
        super.onPageSelected(position);
        activity.getViewModel().setTabPosition(position);
    }
}
