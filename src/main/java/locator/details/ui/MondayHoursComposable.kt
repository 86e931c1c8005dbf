/*
 * Shows a single hours row with a fixed Monday label and time range.
 */
package locator.details.ui

import androidx.compose.runtime.Composable

@Composable
fun MondayHoursComposable() {
    HoursRow("Monday", "10:30AM - 4:00PM")
}
