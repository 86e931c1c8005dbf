/*
 * Turns a bar's axis position into the label text that CategoryBarLabelRenderer draws, by looking
 * up that position in categorySpendData.
 */
package app.categorychart

import app.spending.chart.CategorySpendData
import com.github.mikephil.charting.formatter.ValueFormatter
import nz.co.belretro.droidbanking.domain.money.Money

class CategorySpendValueFormatter(val categorySpendData: List<CategorySpendData>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // toInt truncates, so 2.7 reads entry 2. Positions outside the list return an empty
        // string, which the renderer draws nothing for.
        val index = value.toInt()

        if (index >= 0 && index < categorySpendData.size) {
            val description = categorySpendData[index]
            val money = Money(description.categorySpend)
            // Three newline-separated lines that CategoryBarLabelRenderer splits apart: the icon's key, the name, the spend.
            return "${description.category.key}\n${description.category.label}\n${money.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show)}"
        }

        return ""
    }
}
