package app.results

/**
 * Cuts [text] to at most [maxLength] characters; shorter text is returned as it is.
 */
fun truncate(maxLength: Int, text: String): String =
    if (text.length > maxLength) text.substring(0, maxLength) else text
