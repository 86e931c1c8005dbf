/*
 * Moves the activity's tabbed pager to index 1, the second page; a null pager skips this.
 */
package accounts.summary.actions

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity

class ShowSecondPage(private val activity: BusinessAccountSummaryActivity) : Function1<Void?, Unit> {
    override fun invoke(void: Void?) {
        activity.tabbedViewPager?.viewPager?.setCurrentItem(1)
    }
}
