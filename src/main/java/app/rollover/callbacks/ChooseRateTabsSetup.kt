/*
 * Builds the choose-rate tabs from a pair of fragments and labels. It puts them into a measured
 * pager adapter, then links the tab layout to the view pager. Finally it gives both views freshly
 * generated ids.
 */
package app.rollover.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedMeasuredViewPager

class ChooseRateTabsSetup(
    val activity: RolloverChooseRateActivity,
) : Lambda<Unit>(1), Function1<Pair<Array<Fragment>, Array<String>>, Unit> {
    override fun invoke(pair: Pair<Array<Fragment>, Array<String>>) = with(activity.viewBinding) {
        val fragmentManager = activity.supportFragmentManager
        // First is the fragment array and second the tab labels, paired with each other by index.
        val (fragments, tabLayoutLabels) = pair
        tabPager.apply {
            tabAdapter = SGTabbedMeasuredViewPager.MeasuredTabPagerAdapter(fragmentManager).apply {
                this.fragments = fragments
                titles = tabLayoutLabels
                // The page count comes from the fragments alone, so label i titles fragment i.
                count = fragments.size
            }
            viewPager.adapter = tabAdapter
            tabLayout.setupWithViewPager(viewPager)
        }

        // The generated id is stored on the pager and copied onto the tab layout, so both hold the
        // same value.
        tabPager.tabLayoutId = View.generateViewId()
        tabPager.tabLayout.id = tabPager.tabLayoutId

        tabPager.viewPager.id = View.generateViewId()
    }
}
