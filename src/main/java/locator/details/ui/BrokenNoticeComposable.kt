/*
 * Shows the error screen with a fixed message saying the thing is broken.
 */
package locator.details.ui

import androidx.compose.runtime.Composable

@Composable
fun BrokenNoticeComposable() {
    ErrorScreen("The thing is broken!")
}
