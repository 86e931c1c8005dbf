/*
 * Re-measures the payee details header at the full current screen width, then clears the
 * initialized flag on its coordinator layout behavior, if one is attached.
 */
package payeedetails

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import nz.co.belretro.droidbanking.Screen
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsHeaderViewBehavior

internal class HeaderMeasureAction(
        private val payeeDetailsFragment: PayeeDetailsFragment) : ((Void?) -> Unit) {
    override fun invoke(p1: Void?) {
        payeeDetailsFragment.apply {
            // EXACTLY fixes the width to Screen.getCurrentWidth(). The height spec of 0 means
            // UNSPECIFIED mode with size 0, so the header takes its natural height.
            val width = View.MeasureSpec.makeMeasureSpec(Screen.getCurrentWidth(),
                    View.MeasureSpec.EXACTLY)
            // Throws if headerView is null, so this must run only after the header view exists.
            headerView!!.measure(width, 0)
            val layoutParams =
                    headerView!!.layoutParams as CoordinatorLayout.LayoutParams
            // The nullable cast lets a missing behavior through as null, but a behavior of any
            // other type throws ClassCastException.
            val behavior =
                    layoutParams.behavior as PayeeDetailsHeaderViewBehavior?
            if (behavior != null) {
                behavior.initialized = false
            }
        }
    }
}
