/*
 * Moves the tabbed pager's view pager to the given page index; selecting a different page notifies
 * its page change listeners.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2

class SetCurrentPageAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<Int, Unit> {

    override fun invoke(page: Int) {
        this.activity.binding.tabbedPager.viewPager.currentItem = page
    }
}
