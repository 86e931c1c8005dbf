/*
 * Asks the wrapped pager for a new layout pass each time a page becomes selected; scroll and state
 * changes keep the inherited no-op behaviour.
 */
package nz.co.belretro.droidbanking.styleguide.tabbedviewpager;

import androidx.viewpager.widget.ViewPager;

public final class MeasuredPageChangeListener
        extends ViewPager.SimpleOnPageChangeListener {

    public final SGMeasuredViewPager pager;

    public MeasuredPageChangeListener(SGMeasuredViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageSelected(int position) {
        pager.requestLayout();
    }
}
