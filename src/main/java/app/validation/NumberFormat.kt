package app.validation

/** True for a nine-digit number, the form shown as three groups of three ("123 456 789"). */
fun String.isValidNumberFormat(): Boolean = length == 9 && all { it.isDigit() }
