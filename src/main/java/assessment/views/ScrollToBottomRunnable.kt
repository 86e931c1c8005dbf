package assessment.views

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

/**
 * This will smoothly scroll the scroll view of this activity down by the
 * content's bottom plus the scroll view's bottom padding.
 */
internal class ScrollToBottomRunnable(
    private val activity: LumpSumActivity
) : Runnable {

    override fun run() {
        // The scroll is relative: content bottom 800 plus padding 40 scrolls 840 further down.
        val offset = activity.binding.container.bottom.let { bottom ->
            bottom + activity.binding.scrollView.paddingBottom
        }

        activity.binding.scrollView.smoothScrollBy(0, offset)
    }
}
