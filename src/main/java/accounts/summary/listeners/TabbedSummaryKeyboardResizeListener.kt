/*
 * Sizes the toolbar wrapper to the window's visible area on each global layout. It shrinks to that
 * area when more than a quarter of the content is covered, and restores full height otherwise.
 */
package accounts.summary.listeners

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class TabbedSummaryKeyboardResizeListener(
    private val screen: PersonalAccountSummaryTabbedActivity,
    private val offset: Int,
    private val layoutParams: FrameLayout.LayoutParams
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() = with(screen) {
        val visibleFrame = Rect()
        binding.toolbarWrapper.getWindowVisibleDisplayFrame(visibleFrame)
        val visibleAreaHeight = visibleFrame.bottom - visibleFrame.top + offset

        // Works only when the visible height has changed since the last pass, so the requestLayout
        // below does not set off endless repeat passes.
        if (visibleAreaHeight != lastVisibleHeight) {
            val height = findViewById<View>(android.R.id.content)!!.height
            val difference = height - visibleAreaHeight
            // For example, content 2000 and visible 1200 give a difference of 800, which exceeds
            // 500, so the height becomes 1200. With visible 1700, the difference is 300 and the
            // height stays 2000.
            if (difference > height / 4) {
                // more than a quarter of the content height is hidden
                layoutParams.height = height - difference
            } else {
                layoutParams.height = height
            }

            binding.toolbarWrapper.requestLayout()
            lastVisibleHeight = visibleAreaHeight
        }
    }
}
