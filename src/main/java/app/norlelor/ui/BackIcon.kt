package app.norlelor.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import nz.co.belretro.droidbanking.accountsDrameZa.R

/**
 * Draws the back-arrow icon as a Compose Icon. The icon uses a vector drawable and takes its
 * accessibility description from the Back string.
 */
object BackIcon {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = ImageVector.vectorResource(
                id = nz.co.belretro.droidbanking.R.drawable.sg_icon_arrow_back_blue_24dp,
            ),
            contentDescription = stringResource(R.string.Back),
        )
    }
}
