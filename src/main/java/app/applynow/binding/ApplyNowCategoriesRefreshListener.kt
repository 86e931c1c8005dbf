/*
 * On swipe-to-refresh, wraps the fragment in a ReloadAction and passes it to the fragment's
 * clickThrottleManager, so refreshes take the same route as cell taps.
 */
package app.applynow.binding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment.ReloadAction

class ApplyNowCategoriesRefreshListener(private val fragment: ApplyNowCategoriesFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.clickThrottleManager(ReloadAction(fragment))
    }
}
