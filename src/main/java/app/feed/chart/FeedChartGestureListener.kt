/*
 * Connects bar chart gestures to the spending overview view model, using its lastScaleValue,
 * hasFilter and isLoaded fields as shared state. Starting a gesture clears all three. Each
 * translate records the horizontal delta; if it keeps the previous delta's direction, the state is
 * marked loaded and the lowest visible x is reported once. When a gesture ends, the position is
 * reported at once if loaded, or otherwise handed to SpendLimitRunnable through a delayed tracker.
 */
package app.feed.chart

import activityfeed2.SpendLimitRunnable
import android.view.MotionEvent
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

class FeedChartGestureListener(private val fragment: FeedFragment) : OnChartGestureListener {
    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        fragment.spendingOverviewViewModel.apply {
            lastScaleValue = null
            hasFilter = false
            isLoaded = false
        }
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        val viewModel = fragment.spendingOverviewViewModel
        val scaleOrTranslateValue = fragment.barChart.lowestVisibleX
        // Setting this before the branch lets a later translate that keeps its direction report
        // the position once; that translate then clears it again.
        viewModel.hasFilter = true
        if (viewModel.isLoaded) {
            viewModel.onChartScaled(scaleOrTranslateValue)
            return
        }
        val runnable = SpendLimitRunnable(viewModel.lastScaleValue, viewModel, scaleOrTranslateValue)
        viewModel.delayedCallbackProvider.createTracker(runnable, 100)
    }

    override fun onChartLongPressed(me: MotionEvent?) {
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
    }

    override fun onChartScale(me: MotionEvent?, scaleX: kotlin.Float, scaleY: Float) {
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        val viewModel = fragment.spendingOverviewViewModel
        val scaleOrTranslateValue = fragment.barChart.lowestVisibleX
        viewModel.rightAxisDisabled.value = null
        // The first translate after an animation puts the stored bar colours back and clears the
        // flag.
        if (viewModel.isAnimating) {
            viewModel.isAnimating = false
            viewModel.colorsOnBarChart.value = viewModel.barColors
        }
        val lastScaleValue = viewModel.lastScaleValue
        if (lastScaleValue != null) {
            val factor = 500f
            // Compare the current and previous horizontal deltas, both scaled by 500
            val lastScaleSign = kotlin.math.sign(factor * dX)
            val currentScaleSign = kotlin.math.sign(lastScaleValue * factor)
            if (lastScaleSign == currentScaleSign) {
                viewModel.isLoaded = true
                if (viewModel.hasFilter) {
                    viewModel.chartDecelerationStopped.value = null
                    viewModel.onChartScaled(scaleOrTranslateValue)
                    viewModel.hasFilter = false
                }
            }
        }
        // Stored after the comparison, so the next translate compares against this delta; the null
        // left by gesture start skips the first comparison.
        viewModel.lastScaleValue = dX
    }
}
