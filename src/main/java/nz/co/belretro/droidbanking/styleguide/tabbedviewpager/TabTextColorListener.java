/*
 * Keeps tab title colours in step with selection for SGTabbedViewPager. The newly selected tab's
 * tabText view gets the selected colour and the tab being left gets the unselected colour, both
 * read from the pager.
 */
package nz.co.belretro.droidbanking.styleguide.tabbedviewpager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import nz.co.belretro.droidbanking.R;

public final class TabTextColorListener
        implements TabLayout.OnTabSelectedListener {

    @NonNull
    public final SGTabbedViewPager tabbedViewPager;

    public TabTextColorListener(@NonNull SGTabbedViewPager tabbedViewPager) {
        this.tabbedViewPager = tabbedViewPager;
    }

    @Override
    public final void onTabSelected(@NonNull TabLayout.Tab tab) {

        View customView = tab.getCustomView();

        if(customView != null) {
            // Tabs whose custom view lacks a tabText view, or that have no custom view at all, are
            // left unchanged.
            final TextView titleView = (TextView)customView.findViewById(R.id.tabText);

            if(titleView != null) {
                titleView.setTextColor(tabbedViewPager.getSelectedTabTextColor());
            }
        }
    }

    @Override
    public final void onTabUnselected(@NonNull TabLayout.Tab tab) {

        View customView = tab.getCustomView();

        if(customView != null) {
            final TextView titleView = (TextView)customView.findViewById(R.id.tabText);

            if(titleView != null) {
                titleView.setTextColor(tabbedViewPager.getUnSelectedTabTextColor());
            }
        }
    }

    /**
     * A reselected tab already has the selected colour, so nothing needs to change.
     */
    @Override
    public final void onTabReselected(@NonNull TabLayout.Tab tab) {
        // no-op
    }
}
