/*
 * Holds one opening-hours row as a day label and its time text, both free-form strings.
 */
package locator.details.ui

data class HourItem(
    val day: String,
    val time: String,
)
