/*
 * Shows a single location cell filled with a fixed Wellington name and street address.
 */
package locator.details.ui

import androidx.compose.runtime.Composable

@Composable
fun AddressComposable() {
    LocationCell("Wellington", "38 Willis St, Wellington")
}
