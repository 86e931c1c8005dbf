/*
 * Caps text length through the platform length filter and adds equality on the limit, so filters
 * with the same maximum compare and hash equal.
 */
package text.filter

import android.text.InputFilter

class MaxLengthFilter(private val maxLength: Int) : InputFilter.LengthFilter(maxLength) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != MaxLengthFilter::class.java) return false
        val that = other as MaxLengthFilter
        return maxLength == that.maxLength
    }

    override fun hashCode() = maxLength
}
