package app.ui.textfield

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * An amount field's number settings: how many decimal and whole digits it takes, its separators,
 * the formatter that writes an amount back into the field (no grouping: the field shows the
 * thousands separators through its visual transformation) and that transformation.
 */
class ThousandsConfig(
    val maxDecimalDigits: Int,
    val maxIntegerDigits: Int = 10,
    val decimalSeparator: Char = '.',
    val thousandsSeparator: Char = ',',
) {
    val formatter: DecimalFormat = DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH)).apply {
        maximumFractionDigits = maxDecimalDigits
        isGroupingUsed = false
    }

    val transformation = ThousandsSeparatorTransformation(this)

}
