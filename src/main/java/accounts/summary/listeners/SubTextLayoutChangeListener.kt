/*
 * When the watched view changes size, re-measures the mirrored sub text and has the coordinator
 * layout update the views that depend on the app bar.
 */
package accounts.summary.listeners

import android.view.View
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class SubTextLayoutChangeListener(
    private val screen: PersonalAccountSummaryTabbedActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int,
        right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int
    ) = with(screen) {
        // A move that keeps the same width and height does nothing.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            binding.mirroredSubText.measure(0, 0)
            binding.coordinatorLayout.dispatchDependentViewsChanged(binding.appBar)
        }
    }
}
