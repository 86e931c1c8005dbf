/*
 * Moves the activity's tab pager to a page by setting the view pager's currentItem to the given
 * position.
 */
package accountsummary.ui

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class SetCurrentPage(val activity: BusinessAccountSummaryActivityV2) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        activity.binding.tabPager.viewPager.currentItem = position
    }
}
