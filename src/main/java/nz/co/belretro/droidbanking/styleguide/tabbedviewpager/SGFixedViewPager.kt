/*
 * Wraps the pager's two touch entry points so an IllegalArgumentException raised inside them is
 * logged with the hosting context's class name and becomes false, leaving that event unhandled by
 * the pager.
 */
package nz.co.belretro.droidbanking.styleguide.tabbedviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import logging.Logger

/**
 * A [ViewPager] that logs and swallows the [IllegalArgumentException] its touch handling can throw
 */
open class SGFixedViewPager : ViewPager {

    /**
     * The only constructor needs attributes, as when built from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        Logger.error(e, "SGFixedViewPager onInterceptTouchEvent context = ${context.javaClass.name}")
        false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (ex: IllegalArgumentException) {
        Logger.error(ex, "SGFixedViewPager onTouchEvent context = ${context.javaClass.name}")
        false
    }
}
