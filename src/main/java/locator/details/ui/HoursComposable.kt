/*
 * Shows branch opening hours for a fixed sample week that starts on Wednesday. Closed days carry
 * the text Closed where other days have a time range, so a list need not run Monday first.
 */
package locator.details.ui

import androidx.compose.runtime.Composable

@Composable
fun HoursComposable() {
    HoursCellBranch(
        listOf(
            HourItem(day = "Wednesday", time = "9:00AM - 4:00PM"),
            HourItem(day = "Thursday", time = "8:00AM - 4:00PM"),
            HourItem(day = "Friday", time = "5:00AM - 8:00PM"),
            HourItem(day = "Saturday", time = "Closed"),
            HourItem(day = "Sunday", time = "Closed"),
            HourItem(day = "Monday", time = "10:00AM - 9:00PM"),
            HourItem(day = "Tuesday", time = "10:00AM - 1:00PM"),
        ),
    )
}
