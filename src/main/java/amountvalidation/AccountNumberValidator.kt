package amountvalidation

/**
 * An access number as the log-in form takes it: one to nine digits, nothing else.
 */
fun String.isValidAccountNumber(): Boolean = length in 1..9 && all { it in '0'..'9' }
