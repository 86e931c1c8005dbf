/*
 * Supplies a fragment pager with one filtered transaction-list page per tab. Page i gets
 * tabTitles[i] as its title and a fragment built from filterIds[i] and the shared filterKey. For
 * that reason the two arrays must have the same length, which the constructor enforces.
 */
package app.transactions.filter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment;

public final class TransactionFilterPagerAdapter extends FragmentPagerAdapter {

    public final int[] filterIds;
    public final String filterKey;
    public final String[] tabTitles;

    public TransactionFilterPagerAdapter(
            @NonNull FragmentManager fragmentManager,
            @NonNull String filterKey,
            @NonNull String[] tabTitles,
            @NonNull int[] filterIds
    ) {
        super(fragmentManager);
        // Checks the pairing up front, so a mismatch fails at construction instead of as an index
        // error when a page loads. For example, 3 titles with 2 ids throws here.
        if (tabTitles.length != filterIds.length) {
            throw new IllegalArgumentException(
                    String.format(
                            "The tab titles count %d should be the same as the filter id count %s",
                            tabTitles.length,
                            filterIds.length
                    )
            );
        }
        this.filterKey = filterKey;
        this.tabTitles = tabTitles;
        this.filterIds = filterIds;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, which the constructor check makes equal to the
        // number of ids.
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int filterId) {
        return TransactionListFilterFragment.FragmentFactory.INSTANCE.newInstance(filterIds[filterId], filterKey);
    }

    @Override
    public CharSequence getPageTitle(int filterId) {
        return tabTitles[filterId];
    }
}
