/*
 * Draws the overflow menu icon tinted with the given color, with a localized content description
 * for accessibility services.
 */
package accounts.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import nz.co.belretro.droidbanking.accountsEldaRex.R

class MoreMenuIconContent(private val contentColor: Color) {
    @Composable
    operator fun invoke() {
        // Icon has no click handling of its own, so taps must come from whatever encloses it.
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = stringResource(id = R.string.HomeLoan_Detail_Menu_Item_More),
            tint = contentColor
        )
    }
}
