/*
 * Shows a features cell with a fixed sample text of three newline-separated items.
 */
package locator.details.ui

import androidx.compose.runtime.Composable

@Composable
fun FeaturesComposable() {
    FeaturesCell("Smart ATM\nWheelchair access\nitem3")
}
