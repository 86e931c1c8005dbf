/*
 * Draws each bar of a data set as a rounded rectangle. It follows BarChartRenderer's own per-set
 * steps (fill the bar buffer, map values to pixels, clip to the viewport) and then calls
 * drawRoundRect in place of a plain rectangle.
 */
package app.feed.chart

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer of the spending chart that draws each bar with rounded corners of cornerRadius
 * pixels.
 */
class RoundedBarChartRenderer(chart: BarChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    BarChartRenderer(chart, animator, viewPortHandler) {
    /**
     * With the default of 0 the bars are drawn with square corners until the chart sets a radius
     * in pixels.
     */
    var cornerRadius = 0
    private val barRect = RectF()

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val buffer = mBarBuffers[index]
        buffer.setPhases(mAnimator.phaseX, mAnimator.phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        mChart.getTransformer(dataSet.axisDependency).pointValuesToPixel(buffer.buffer)
        val radius = cornerRadius.toFloat()
        // The buffer holds four floats per bar (left, top, right, bottom), so j / 4 is the bar's
        // entry index, used to pick its colour. Bars ending left of the viewport are skipped. The
        // loop stops at the first bar that starts past the right edge.
        for (j in 0 until buffer.size() step 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) continue
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break
            mRenderPaint.color = dataSet.getColor(j / 4)
            barRect.set(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3])
            c.drawRoundRect(barRect, radius, radius, mRenderPaint)
        }
    }
}
