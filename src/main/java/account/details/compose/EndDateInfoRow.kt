/*
 * Lays out the expected end date label and a tappable info icon side by side in one vertically
 * centred row. Tapping the icon runs a callback built from model.
 */
package account.details.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.R as AppR
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsInteractions.ProgressInteractions

/**
 * The expected end date label with its info icon.
 */
@Composable
fun EndDateInfoRow(model: ProgressInteractions) {
    // Vertical centring lines the text and the icon up on a shared midline even when their heights
    // differ.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(
                id = R.string.HomeLona_Detail_Details_Information_Progress_ExpectedEndDate_Label,
            ),
            style = getTypography(0).label
        )
        // Color.Unspecified applies no tint, so the icon keeps the drawable's own colours. Because
        // padding comes before clickable, the 8 dp start gap lies outside the tap area. remember
        // keyed on model keeps one callback instance across recompositions until a different model
        // is passed.
        Icon(
            painter = painterResource(AppR.drawable.sg_icon_status_info_outline),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 8.dp,
            ).clickable(onClick = remember(model) { InteractionCallback(model) }),
            tint = Color.Unspecified
        )
    }
}
