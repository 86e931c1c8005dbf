/*
 * Keeps composable slot contents for the dispute screen as stored lambdas, so the same instances
 * can be passed wherever a slot is needed. They range from an empty slot to a themed icon and a
 * titled card built from dispute strings.
 */
package transactions.details.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme3.getMaterialColors
import nz.co.belretro.droidbanking.transactions.R

object DisputeScreenLambdas {
    val DisputeLambda1: @Composable () -> Unit = {  }

    /**
     * A null content description makes the icon decorative, so accessibility services skip it.
     */
    val DisputeLambda2: @Composable () -> Unit = { Icon(painterResource(nz.co.belretro.droidbanking.R.drawable.sg_icon_payee_dark_bg_lg), null, tint = getMaterialColors().onSurface) }

    val DisputeLambda3: @Composable () -> Unit = {
        CardContent(
            title = stringResource(R.string.dispute_payee_detail),
            description = stringResource(R.string.dispute_payee_detail_description),
            iconResId = nz.co.belretro.droidbanking.R.drawable.sg_icon_nav_payees_dn
        )
    }
}
