package app.norlelor.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsDrameZa.R

/**
 * Renders the BeforeYouBegin string as Compose Text in the title style from getTypography(0),
 * called like a function through invoke.
 */
object BeforeYouBeginTitleText {

    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.BeforeYouBegin),
            style = getTypography(0).title,
        )
    }
}
