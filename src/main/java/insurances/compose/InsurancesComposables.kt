/*
 * Holds a reusable composable lambda that draws the insurances app bar, passing false first and a
 * localized title string.
 */
package insurances.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import insurances.ui.compose.InsurancesAppBar
import nz.co.belretro.droidbanking.insurances.R

internal object InsurancesComposables {

    val titleComposable: @Composable () -> Unit = {
        InsurancesAppBar(false, title = stringResource(R.string.Insurance_title))
    }

}
