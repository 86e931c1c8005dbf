/*
 * Switches the tab pager's view pager to the given page index by setting its currentItem.
 */
package app.ui.callbacks

import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class ViewPagerPageSetter(private val activity: YouWealthAccountSummaryActivityV2) : (Int) -> Unit {
    override fun invoke(page: Int) {
        activity.binding.tabPager.viewPager.currentItem = page
    }
}
