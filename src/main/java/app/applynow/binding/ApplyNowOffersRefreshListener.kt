/*
 * On swipe-to-refresh, builds a LoadOffersAction for the offers activity and sends it through the
 * activity's clickThrottleManager, the same path that offer taps use.
 */
package app.applynow.binding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity.LoadOffersAction

class ApplyNowOffersRefreshListener(private val activity: ApplyNowOffersActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.clickThrottleManager(LoadOffersAction(activity))
    }
}
