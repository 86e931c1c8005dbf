/*
 * On every scroll state change, reports to the presenter's analytics if the list can no longer
 * scroll down, meaning its end is visible.
 */
package accounts.summary.listeners

import androidx.recyclerview.widget.RecyclerView
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class TabScrollListener(private val screen: PersonalAccountSummaryTabbedActivity): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!recyclerView.canScrollVertically(1)) {
            screen.presenter.analyticsProvider.onScrolledToEnd()
        }
    }
}
