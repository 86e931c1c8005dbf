/*
 * Draws the bars of a HorizontalBarChart with every shadow, fill and border rounded by
 * cornerRadius. Shadows come first, each spanning the full content width across its bar's band.
 * Then the data set's entries are fed through mBarBuffers into pixel rectangles, and each visible
 * one is filled and, if the set has a border width, outlined. Both passes follow the animator's
 * phases, so only part of the bars appears mid-animation.
 */
package app.categorychart

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.ceil

/**
 * Horizontal bar renderer that draws the bars, their borders and their shadows with rounded corners.
 */
class RoundedHorizontalBarRenderer(chart: HorizontalBarChart?, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?) : HorizontalBarChartRenderer(chart, animator, viewPortHandler) {
    /**
     * Used as both the x and y radius; left at 0, the corners are square.
     */
    var cornerRadius = 0f
    val bounds = RectF()

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        val phaseX: Float = mAnimator.phaseX
        val phaseY: Float = mAnimator.phaseY

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData: BarData = mChart.barData
            val barWidth: Float = barData.barWidth
            val barWidthHalf: Float = barWidth / 2.0f
            var x: Double

            // Shadows are drawn for a growing share of the entries as phaseX rises, so 10 entries
            // at phaseX 0.35 gives ceil(3.5) = 4.
            val count = Math.min(
                ceil(
                    dataSet.entryCount.toFloat().toDouble() * phaseX
                ).toInt(),
                dataSet.entryCount
            )
            for (i in 0 until count) {
                val e = dataSet.getEntryForIndex(i)
                x = e.x.toDouble()
                // On a horizontal chart, the entry's x sets the vertical band, barWidth/2 on
                // either side, before conversion to pixels.
                bounds.top = (x - barWidthHalf).toFloat()
                bounds.bottom = (x + barWidthHalf).toFloat()
                trans.rectValueToPixel(bounds)

                // is this bar still visible?
                if (!mViewPortHandler.isInBoundsTop(bounds.bottom)) continue
                if (!mViewPortHandler.isInBoundsBottom(bounds.top)) break
                bounds.left = mViewPortHandler.contentLeft()
                bounds.right = mViewPortHandler.contentRight()
                c.drawRoundRect(bounds, cornerRadius, cornerRadius, mShadowPaint)
            }
        }
        val buffer: BarBuffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        // The buffer now holds four pixel floats per bar (left, top, right, bottom), so j moves by
        // 4 and j / 4 is the bar's index; j = 8 is bar 2.
        trans.pointValuesToPixel(buffer.buffer)
        val isSingleColor = dataSet.colors.size == 1
        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }
        val borderProvider = dataSet.barBorderWidth > 0f
        var j = 0
        while (j < buffer.size()) {
            // A bar whose bottom is above the content top ends the loop, and one whose top is
            // below the content bottom is skipped.
            if (!mViewPortHandler.isInBoundsTop(buffer.buffer[j + 3])) break
            if (!mViewPortHandler.isInBoundsBottom(buffer.buffer[j + 1])) {
                j += 4
                continue
            }
            if (!isSingleColor) {
                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.color = dataSet.getColor(j / 4)
            }
            val rectF = RectF(
                buffer.buffer[j],
                buffer.buffer[j + 1],
                buffer.buffer[j + 2],
                buffer.buffer[j + 3]
            )
            c.drawRoundRect(rectF, cornerRadius, cornerRadius, mRenderPaint)
            // The outline is stroked over the fill with the same edges and radius, using the
            // border colour and the dp-converted width set at the start.
            if (borderProvider) {
                val rectFl = RectF(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3]
                )
                c.drawRoundRect(rectFl, cornerRadius,cornerRadius, mBarBorderPaint)
            }
            j += 4
        }
    }


}
