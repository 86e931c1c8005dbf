/*
 * Limits an editable decimal field by building the text as it would read after the edit and
 * rejecting the edit when that text fails a pattern of limited integer and fraction digits.
 */
package text.filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalInputFilter(
    private val maxIntegerDigits: Int,
    private val maxDecimalDigits: Int,
    private val allowGrouping: Boolean
) : InputFilter {

    /**
     * Uses nine integer digits and no grouping.
     */
    constructor(maxDecimalDigits: Int) : this(9, maxDecimalDigits, false)

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Example: with dest "12.3" and the cursor at the end, typing "4" checks "12.34" as a
        // whole.
        val input =
            dest.subSequence(0, dstart).toString() +
            source.subSequence(start, end) +
            dest.subSequence(dend, dest.length)

        // Allow commas among the integer digits only if grouping is enabled
        val grouping = (if (allowGrouping) "\\," else "")
        // With two decimals: "123", "123." and "123.45" match, but "123.456" does not; the empty
        // text matches, so clearing is allowed.
        val decimals =
            if (maxDecimalDigits >= 1)
                "[0-9$grouping]{0,$maxIntegerDigits}([.]{1}||[.]{1}[0-9]{1,$maxDecimalDigits})?"
            else "[0-9$grouping]{0,$maxIntegerDigits}"

        // An empty result replaces the incoming text with nothing, and null keeps the edit as
        // typed.
        if (!Pattern.matches(decimals, input)) return ""
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != DecimalInputFilter::class.java) return false
        val that = other as DecimalInputFilter
        if (maxDecimalDigits != that.maxDecimalDigits) return false
        return maxIntegerDigits == that.maxIntegerDigits && allowGrouping == that.allowGrouping
    }

    override fun hashCode(): Int {
        var result: Int = maxIntegerDigits
        result = 31 * result + maxDecimalDigits
        return result
    }
}
