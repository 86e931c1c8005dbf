/*
 * Draws the search icon in the given tint, with its content description read from the droidbanking
 * R resources.
 */
package accounts.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import nz.co.belretro.droidbanking.R

class SearchIconContent(private val contentColor: Color) {
    @Composable
    operator fun invoke() {
        // stringResource resolves against the current configuration, so the description follows
        // the device language.
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = stringResource(id = R.string.Search_Menu_Name),
            tint = contentColor
        )
    }
}
