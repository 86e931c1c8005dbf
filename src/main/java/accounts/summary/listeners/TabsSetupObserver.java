/*
 * Builds the filter tabs each time search arguments arrive: a new pager adapter is made from the
 * account hash, tab titles and filter extras, attached to the view pager and linked to the tab
 * layout, and then the default tab is opened.
 */
package accounts.summary.listeners;

import androidx.lifecycle.Observer;

import app.transactionlist2.TabSearchArguments;
import app.transactions.filter.TransactionFilterPagerAdapter;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class TabsSetupObserver implements Observer<TabSearchArguments> {
    public final PersonalAccountSummaryActivity activity;

    public TabsSetupObserver(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TabSearchArguments searchArguments) {
        TransactionFilterPagerAdapter adapter = new TransactionFilterPagerAdapter(
                activity.getSupportFragmentManager(),
                searchArguments.getAccountHash(),
                searchArguments.getTabTitles(),
                searchArguments.getTabFilterExtras()
        );
        activity.viewPager.setAdapter(adapter);
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild them.
        activity.viewPager.setOffscreenPageLimit(2);
        // Runs after the adapter is set, so the default index refers to the new pages.
        activity.viewPager.setCurrentItem(searchArguments.getDefaultTabIndex());
    }
}
