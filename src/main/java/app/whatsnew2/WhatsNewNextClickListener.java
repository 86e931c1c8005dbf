/*
 * Click handler that moves the What's New pager forward one page with animation and stops at the
 * last page.
 */
package app.whatsnew2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import nz.co.belretro.droidbanking.features.whatsnew.ui.WhatsNewActivity;

public final class WhatsNewNextClickListener implements View.OnClickListener {
    public final WhatsNewActivity activity;

    public WhatsNewNextClickListener(WhatsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WhatsNewActivity activity = this.activity;
        // The last index is pageCount - 1, so with 3 pages a click while on page 2 does nothing.
        if (activity.viewPager.getCurrentItem() < activity.pageCount - 1) {
            ViewPager viewPager = activity.viewPager;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }
}
