package app.feed.chart

import android.content.Context
import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import nz.co.belretro.droidbanking.R

/**
 * X axis renderer of the spending chart. Labels from ChartValueFormatter may hold several lines
 * ("\n"); each line is drawn under the one before, SG_Space0_5 apart.
 */
class FeedXAxisRenderer(
    context: Context,
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {
    private val lineSpace = context.resources.getDimension(R.dimen.SG_Space0_5)

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        formattedLabel.split("\n").forEachIndexed { index, line ->
            val lineY = y + index * (mAxisLabelPaint.textSize + lineSpace)
            Utils.drawXAxisValue(c, line, x, lineY, mAxisLabelPaint, anchor, angleDegrees)
        }
    }
}
