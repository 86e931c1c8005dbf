/*
 * Formats numbers with at least two and at most four decimal places, using English symbols so that
 * the decimal separator is a dot whatever the device locale.
 */
package nz.co.belretro.droidbanking.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class DecimalFormatter internal constructor() : AmountFormatter {
    /**
     * The quoted percent sign is a literal suffix, so the value is not multiplied by 100: 3.14159
     * gives "3.1416%".
     */
    override fun formatAmount(number: Double): String =
        DecimalFormat(
            "0.00##'%'",
            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        ).format(number)

    /**
     * No suffix here: 12.5 gives "12.50".
     */
    override fun formatCurrency(number: BigDecimal): String =
        DecimalFormat(
            "0.00##",
            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        ).format(number)

    override fun formatDecimal(number: BigDecimal): String =
        DecimalFormat(
            "0.00##'%'",
            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        ).format(number)
}
