package assessment.views

import android.graphics.Rect
import android.view.ViewTreeObserver
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

/**
 * The job for this VisibleScrollListener is to check if the content
 * of the assessments is fully visible within the scroll view.
 *
 * If it is, a [ScrollToBottomRunnable] is posted to scroll further down.
 *
 * Otherwise, no action will be taken.
 */
internal class VisibleScrollListener(
    private val activity: LumpSumActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val scrollBounds = Rect()
        activity.binding.scrollView.getDrawingRect(scrollBounds)

        val contentViewTop = activity.binding.container.y
        val contentViewBottom = contentViewTop + activity.binding.container.height

        // A scroll is posted only when the whole content fits in the visible rect, e.g. rect
        // 0..1000 and content 200..800.
        if (scrollBounds.top <= contentViewTop &&
            scrollBounds.bottom >= contentViewBottom
        ) {
            // Posting runs the scroll after the current layout pass.
            activity.binding.scrollView.post(ScrollToBottomRunnable(activity))
        }
    }
}
