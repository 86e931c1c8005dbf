/*
 * Shows the details app bar titled with the localized locator-details error title string.
 */
package locator.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.co.belretro.droidbanking.locator.R

@Composable
fun ErrorTitleComposable() {
    DetailsAppBar(stringResource(R.string.LocatorDetails_ErrorTitle))
}
