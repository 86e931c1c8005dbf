package app.norlelor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsDrameZa.R

/**
 * Renders the Next string as a button label styled by getTypography(0).buttonLabel.
 */
object NextButtonLabel {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.Next),
            style = getTypography(0).buttonLabel,
        )
    }
}
