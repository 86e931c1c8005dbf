/*
 * Adds a switch that makes both touch handlers return false before reaching the crash-guarded
 * parent, so the pager cannot be swiped.
 */
package nz.co.belretro.droidbanking.styleguide.tabbedviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * A view pager whose swiping can be turned off with [swipeDisabled]
 */
internal open class SGViewPager(context: Context, attrs: AttributeSet) : SGFixedViewPager(context, attrs) {
    /**
     * Read on every event, so a change applies from the next touch.
     */
    var swipeDisabled: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeDisabled) {
            false
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (swipeDisabled) {
            false
        } else {
            super.onTouchEvent(event)
        }

}
