/*
 * Shows item's principal paid text on its own, styled with the valueStyle from getTypography(0).
 */
package account.details.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState.InformationState.InformationProgressState

@Composable
fun PrincipalPaidOfValue(item: InformationProgressState) {
    Text(text = item.principalPaidOf, style = getTypography(0).valueStyle)
}
