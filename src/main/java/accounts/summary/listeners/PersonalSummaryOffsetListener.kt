/*
 * Shows the toolbar title only once the app bar is fully collapsed; in every other state it hides
 * the title and refreshes the coordinator layout.
 */
package accounts.summary.listeners

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class PersonalSummaryOffsetListener(
    private val activity: PersonalAccountSummaryTabbedActivity
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 when expanded down to -totalScrollRange when collapsed. With a
        // range of 300, an offset of -300 gives 0 and shows the title, while -120 gives 180, which
        // hides it and asks the views that depend on the bar to update.
        if (appBarLayout.totalScrollRange + verticalOffset <= 0) {
            activity.requireBinding().titleText.visibility = View.VISIBLE
        } else {
            activity.requireBinding().titleText.visibility = View.INVISIBLE
            activity.requireBinding().coordinatorLayout.dispatchDependentViewsChanged(activity.requireBinding().appBar)
            activity.requireBinding().coordinatorLayout.postInvalidate()
        }
    }
}
