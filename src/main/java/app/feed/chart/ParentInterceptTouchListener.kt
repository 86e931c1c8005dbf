/*
 * Extends the chart's standard touch handling so a scrolling parent cannot take the gesture while
 * a finger is down or moving on the chart. Every event still reaches the base listener.
 */
package app.feed.chart

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.BarLineChartTouchListener

class ParentInterceptTouchListener(base: BarLineChartBase<*>?, matrix: Matrix?, dragTriggerDistance: Float) :
    BarLineChartTouchListener(base, matrix, dragTriggerDistance) {

    // Keeps the parent from taking over the gesture while the chart is being touched or dragged
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                view.parent.requestDisallowInterceptTouchEvent(true)
                super.onTouch(view, event)
            }
            // Lifting the finger lets the parent intercept again; other actions, including
            // ACTION_CANCEL, leave the flag as it was.
            MotionEvent.ACTION_UP -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
                super.onTouch(view, event)
            }
            else -> super.onTouch(view, event)
        }
    }

}
