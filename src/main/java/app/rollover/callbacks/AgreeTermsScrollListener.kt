/*
 * Switches the agree-terms activity's title as its scroll view moves. The title is blank while any
 * part of the heading text is on screen. It shows the agree-terms string once the heading has
 * scrolled fully out of view.
 */
package app.rollover.callbacks

import android.graphics.Rect
import androidx.core.widget.NestedScrollView
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class AgreeTermsScrollListener(
    val activity: RolloverAgreeTermsActivity,
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) = with(activity) {
        val scrollBounds = Rect()
        v.getHitRect(scrollBounds)
        if (viewBinding.headingText.getLocalVisibleRect(scrollBounds)) {
            // i.e., the title view is visible
            title = ""
            return@with
        }
        // Reached only when no part of the heading is visible.
        title = getString(R.string.HomeLoan_Rollover_AgreeTerms)
    }
}
