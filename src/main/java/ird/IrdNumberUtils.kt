package ird

/**
 * Helpers for IRD (tax) numbers: strips the separators a user types and computes the weighted
 * remainder the check-digit rule uses.
 */
object IrdNumberUtils {

    /** Keeps only the digits, so "49-091-850" becomes "49091850". */
    fun normalize(irdNumber: String): String = irdNumber.filter { it.isDigit() }

    /**
     * weights holds two-digit weights, one per digit position ("0302..." is 3, 2, ...). Returns the
     * sum of each digit times its weight, modulo 11.
     */
    fun checksumRemainder(weights: String, digits: String): Int {
        var sum = 0
        for (i in 0 until minOf(weights.length / 2, digits.length)) {
            sum += weights.substring(i * 2, i * 2 + 2).toInt() * digits[i].digitToInt()
        }
        return sum % 11
    }
}
