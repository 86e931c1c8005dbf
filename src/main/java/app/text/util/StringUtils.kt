package app.text.util

object StringUtils {

    /**
     * For values of at least 14 characters, drops the first character and keeps the next twelve.
     */
    fun substringInner(value: String): String {
        var inner = value
        // Example: a 14-character value keeps indices 1 to 12. Shorter values come back unchanged.
        if (value.length >= 14) {
            inner = value.substring(1, 13)
        }
        return inner
    }

    /**
     * Trims leading and trailing characters up to and including the space character.
     */
    fun trimWhitespace(value: String): String {
        var start = 0
        var end = value.length - 1
        var leftDone = false
        while (start <= end) {
            // Scans from the left until a character above code 32 is found, then from the right.
            // An empty or all-whitespace value yields an empty string.
            val index = if (!leftDone) start else end
            val code = value[index].toInt()
            val isWhitespace = code <= 32
            if (!leftDone) {
                if (isWhitespace.not()) {
                    leftDone = true
                } else {
                    start += 1
                }
            } else {
                if (isWhitespace) {
                    end -= 1
                } else {
                    break
                }
            }
        }

        return value.subSequence(start, end + 1).toString()
    }
}
