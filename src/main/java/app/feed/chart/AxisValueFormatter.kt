package app.feed.chart

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Left axis labels of the spending chart: whole dollars with thousands separators ("$1,250").
 */
class AxisValueFormatter : ValueFormatter() {
    private val format = DecimalFormat("$#,##0")

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble())
}
