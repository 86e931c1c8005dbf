/*
 * One-shot layout listener that starts the activity's postponed enter transition on the first
 * layout change of the summary content. Any exception from that start is logged instead of thrown.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.view.View

class LayoutChangeListener(private val activity: PersonalAccountSummaryTabbedActivity):
    View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        try {
            activity.startPostponedEnterTransition()
        } catch (e:Exception) {
            activity.crashlyticsProvider.log("startPostponedEnterTransition crash")
        }
        // Removing itself means later layout passes do not start the transition again.
        activity.binding.AccountSummaryContent.removeOnLayoutChangeListener(this)
    }

}
