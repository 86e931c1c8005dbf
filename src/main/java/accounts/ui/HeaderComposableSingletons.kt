/*
 * Holds two prebuilt composable lambdas for a pay-lump-sum action: a button label read from a
 * string resource and a pay icon. Both are tinted with the theme's onPrimary colour so they
 * contrast with a primary-coloured container. Because they are object fields, each lambda is
 * created once and reused.
 */
package accounts.ui

import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R

internal object HeaderComposableSingletons {
    val payLumpSumText: @Composable () -> Unit =
        {
            Text(
                text = stringResource(id = R.string.HomeLoan_Detail_Button_Pay_Lump_Sum),
                color = getMaterialColors().onPrimary,
                style = getTypography(0).buttonLabel
            )
        }
    /**
     * The empty content description gives accessibility services no label for the icon, and the 4
     * dp left padding spaces it from preceding content.
     */
    val payIcon: @Composable () -> Unit =
        {
            Icon(
                painterResource(nz.co.belretro.droidbanking.R.drawable.sg_icon_pay_dn),
                "",
                modifier = Modifier.absolutePadding(left = 4.dp),
                getMaterialColors().onPrimary
            )
        }
}
