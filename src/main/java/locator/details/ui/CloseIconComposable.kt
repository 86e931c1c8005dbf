/*
 * Draws the close icon from its drawable resource, with the localized Close string as the
 * description that screen readers announce.
 */
package locator.details.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nz.co.belretro.droidbanking.locator.R

@Composable
fun CloseIconComposable() {
    Icon(
        painter = painterResource(id = R.drawable.nav_ic_close),
        contentDescription = stringResource(id = R.string.Close),
    )
}
