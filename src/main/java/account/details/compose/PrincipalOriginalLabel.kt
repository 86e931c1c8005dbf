/*
 * Shows the original principal caption, built from a string resource formatted with item's value.
 */
package account.details.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState.InformationState.InformationProgressState

@Composable
fun PrincipalOriginalLabel(item: InformationProgressState) {
    // stringResource puts originalPrincipal into the resource's format placeholder. The value
    // appears only if the resource text contains a placeholder for it.
    Text(
        text = stringResource(
            id = R.string.HomeLona_Detail_Details_Information_Progress_PrincipalOriginal_Label,
            item.originalPrincipal,
        ),
        style = getTypography(0).caption
    )
}
