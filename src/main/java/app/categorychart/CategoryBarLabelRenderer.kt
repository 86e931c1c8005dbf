/*
 * Draws each y-axis label of a horizontal bar chart as a category icon followed by stacked lines
 * of text. The label arrives as newline-separated lines. The first line is the key handed to
 * CategoryIcons for the icon, and the remaining lines are drawn one below another. The first text
 * line is drawn in blue regular type. Later lines are read as money: positive amounts are drawn in
 * bold green, and other amounts are reformatted without their sign in faded blue. The shared
 * mAxisLabelPaint is restyled line by line, so its colour and font carry over to the next line and
 * the next call.
 */
package app.categorychart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.currency2.Currency
import app.di10.CategoryIcons
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import java.math.BigDecimal

class CategoryBarLabelRenderer(val context: Context, viewPortHandler: ViewPortHandler?, xAxis: XAxis?, transformer: Transformer?, chart: HorizontalBarChart?) : XAxisRendererHorizontalBarChart(viewPortHandler, xAxis, transformer, chart) {
    val space1: Float = context.resources.getDimension(R.dimen.SG_Space1)
    val space2: Float = context.resources.getDimension(R.dimen.SG_Space2)
    val space05: Float = context.resources.getDimension(R.dimen.SG_Space0_5)
    val textBounds = Rect()
    val categoryImageSize = context.resources.getDimensionPixelSize(nz.co.belretro.droidbanking.activity.R.dimen.category_image_size)

    // Draws the category icon, then each remaining line of the label below the previous one
    override fun drawLabel(canvas: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        if (formattedLabel.isEmpty()) {
            return
        }
        // Only blank lines at the end are dropped, so "food\nFood\n12.00\n" gives three lines,
        // while a blank line in the middle is kept and drawn.
        var labels: List<String> = formattedLabel.split("\n".toRegex())
        val trailingEmpty: List<String> = labels.reversed().dropWhile { it.isEmpty() }.reversed()
        if (trailingEmpty.isNotEmpty()) {
            labels = trailingEmpty
        } else {
            labels = emptyList()
        }
        // The first line is never drawn as text; it is only looked up in CategoryIcons.
        val category = labels.first()
        val textLines = labels.drop(1)
        val drawableResource = CategoryIcons.getCategoryDrawableRes(context, category)
        val drawable = context.getDrawable(drawableResource)
        // The icon's left edge does not use x; it is half the icon size plus space2, so a 24 px
        // icon with space2 of 8 starts at 20.
        Utils.drawImage(
            canvas,
            drawable,
            (categoryImageSize / 2 + space2).toInt(),
            (y + space1).toInt(),
            categoryImageSize,
            categoryImageSize
        )
        for ((index, line) in textLines.withIndex()) {
            var s = line

            if (index == 0) {
                mAxisLabelPaint.color = ContextCompat.getColor(context, R.color.SG_Blue)
                mAxisLabelPaint.typeface = ResourcesCompat.getFont(context, R.font.serranopro_regular)

            } else {
                // Zero also takes the else branch, so zero and negative amounts are both shown
                // faded without a sign. A null amount draws the line as given, in whatever colour
                // and font the paint last held.
                val money = Money(s, Currency.DEFAULT)
                val amount = money.amount
                if (amount != null) {
                    if (amount.compareTo(BigDecimal.ZERO) > 0) {
                        mAxisLabelPaint.color = ContextCompat.getColor(context, R.color.SG_GreenText)
                        mAxisLabelPaint.typeface = ResourcesCompat.getFont(context, R.font.serranopro_bold)
                    } else {
                        s = money.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide)
                        mAxisLabelPaint.color = ContextCompat.getColor(context, R.color.SG_BlueAlpha8)
                        mAxisLabelPaint.typeface = ResourcesCompat.getFont(context, R.font.serranopro_regular)
                    }
                }
            }

            mAxisLabelPaint.getTextBounds(s, 0, s.length, textBounds)
            // The draw x grows with the measured text: text 40 px wide with space2 of 8 and a 24
            // px icon gives 40 + 16 + 24 = 80.
            val xOffset = textBounds.width() + 2 * space2 + categoryImageSize
            Utils.drawXAxisValue(
                canvas,
                s,
                xOffset,
                y + space05 * index + mAxisLabelPaint.textSize * index,
                mAxisLabelPaint,
                anchor,
                angleDegrees
            )
        }
    }


}
