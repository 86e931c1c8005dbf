/*
 * Checks card number strings: a 13-digit weighted check, or a Luhn check for 16-digit numbers that
 * begin with 6014, after rejecting fixed exclusion prefixes and some 13-digit patterns. isValid
 * removes non-digits first, then calls isExcluded and isValidThirteenDigit; both read single
 * characters or short runs through slice, which caps the end index at the string length.
 */
package amountvalidation

object CardNumberValidator {
    val shortPrefixes = arrayOf("6014352")
    val longPrefixes = arrayOf("6014355526", "6014355527", "6014355528", "6014355529", "6014355530", "6014355531", "6014355532")
    val suffixes = arrayOf("5526", "5527", "5528", "5529", "5530", "5531", "5532")

    fun isExcluded(cardNumber: String): Boolean {
        shortPrefixes.forEach { if (slice(0, 7, cardNumber).equals(it, true)) return true }
        longPrefixes.forEach { if (slice(0, 10, cardNumber).equals(it, true)) return true }

        // The pattern checks run only on 13-digit numbers that already pass the weighted check, so
        // they reject numbers that would otherwise be accepted; chunk is the four characters at
        // indexes 3 to 6, and a chunk such as "5528" excludes the number.
        if (cardNumber.length == 13 && isValidThirteenDigit(cardNumber)) {
            if (slice(3, 1, cardNumber).equals("2", true)) return true

            val chunk = slice(3, 4, cardNumber)

            suffixes.forEach { suffix ->
                if (chunk.equals(suffix, true)) return true
            }
        }
        return false
    }

    fun isValid(cardNumber: String): Boolean {
        val numberWithoutWhitespace = cardNumber.replace("\\D+".toRegex(), "")
        return if (isExcluded(numberWithoutWhitespace)) false
        else if (numberWithoutWhitespace.length == 13) isValidThirteenDigit(numberWithoutWhitespace)
        else if (!numberWithoutWhitespace.startsWith("6014")) false
        else if (numberWithoutWhitespace.length == 16) {
            // Luhn sum: a adds the plain digits at indexes 1 to 13, and b adds the doubled digits
            // at indexes 0 to 14 with their two digits summed, so a 7 doubles to 14 and counts as
            // 1 + 4 = 5; a + b = 47 gives check digit 3, and a + b = 50 gives 0.
            val a = (0 until 14 step 2).sumBy { slice(it + 1, 1, numberWithoutWhitespace).toInt() }
            val b = (0 until 16 step 2).sumBy {
                val doubled = slice(it, 1, numberWithoutWhitespace).toInt() * 2
                if (doubled > 9) {
                    val modulo = doubled % 10
                    (doubled - modulo) / 10 + modulo
                } else doubled
            }

            val reminder = 10 - ((a + b) % 10)
            val checkDigit = if (reminder == 10) 0 else reminder
            slice(15, 1, numberWithoutWhitespace).toInt() == checkDigit
        } else false
    }

    // Weights the digits at odd indexes by 3, adds the digits at even indexes before the last one,
    // and compares the resulting check digit with the last digit.
    fun isValidThirteenDigit(thirteenDigitNumber: String): Boolean {
        val sumMultipliedBy3 = (11 downTo 1 step 2).sumBy { slice(it, 1, thirteenDigitNumber).toInt() } * 3
        val checkDigit = sumMultipliedBy3 + (0 until 12 step 2).sumBy { slice(it, 1, thirteenDigitNumber).toInt() }
        val twelfthDigit = (10 - (checkDigit % 10)) % 10
        return twelfthDigit == slice(12, 1, thirteenDigitNumber).toInt()
    }

    fun slice(from: Int, length: Int, string: String): String {
        val len = string.length
        // The end is capped at the length but the start is not, so slice(0, 7, "60") gives "60"
        // while slice(3, 4, "60") throws.
        return string.substring(from, (from + length).let { if (it >= len) len else it })
    }
}
