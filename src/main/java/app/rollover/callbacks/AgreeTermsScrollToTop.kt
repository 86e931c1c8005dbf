/*
 * Runnable that jumps the agree-terms scroll view straight to its top each time it runs.
 */
package app.rollover.callbacks

import android.view.View
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class AgreeTermsScrollToTop(
    val activity: RolloverAgreeTermsActivity,
) : Runnable {
    override fun run() {
        activity.viewBinding.scrollView.fullScroll(View.FOCUS_UP)
    }
}
