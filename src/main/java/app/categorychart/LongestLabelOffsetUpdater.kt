/*
 * Measures the widest line of the longest x-axis label and moves the chart's left edge so the
 * label area fits that text plus padding and a category image.
 */
package app.categorychart

import android.graphics.Rect
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity
import com.github.mikephil.charting.utils.Utils

internal class LongestLabelOffsetUpdater(private val activity: GartaLinActivity) :
  Function1<Void?, Unit> {
  override fun invoke(p1: Void?) {
    val labelLeftPad = activity.resources.getDimensionPixelSize(R.dimen.SG_Space2)
    val imageWidth =
      activity.resources.getDimensionPixelSize(nz.co.belretro.droidbanking.activity.R.dimen.category_image_size)
    val longestLabel = activity.barChart.xAxis.longestLabel
    // Labels may span several lines; measure only the longest line
    val labelText =
      longestLabel.split("\n").toList().maxByOrNull { it.length }!!
    val textBounds = Rect()
    activity.barChart.rendererXAxis.paintAxisLabels
      .getTextBounds(labelText, 0, labelText.length, textBounds)
    val labelWidth = activity.barChart.xAxis.mLabelRotatedWidth
    // Width needed is the text width plus three paddings plus the image width; for example, text
    // 100 px, padding 8 px and image 40 px give 164 px.
    val labelRectWidth = textBounds.width() + labelLeftPad.times(3).plus(imageWidth)
    val extraLeftOffset = labelWidth - labelRectWidth
    // The difference is negated and changed from pixels to dp: a rotated label width of 200 px
    // against 164 px needed gives 36 px, passed as -36, which pulls the chart left.
    activity.barChart.setExtraLeftOffset(Utils.convertPixelsToDp(-extraLeftOffset.toFloat()))
    activity.barChart.invalidate()
  }

}
