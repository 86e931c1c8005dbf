/*
 * Holds the label composables for the details card rows as shared lambdas, each rendering a string
 * resource in the theme's label style.
 */
package account.details.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R

/**
 * As object-level vals, each label is one lambda instance reused by every DetailsCardContent call.
 */
object DetailsCardSingletons {

    val accountTypeLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.HomeLona_Detail_Details_Information_AccountType_Label),
            style = getTypography().labelStyle
        )
    }

    val flyBuysLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.HomeLona_Detail_Details_Information_FlyBuys_Label),
            style = getTypography().labelStyle
        )
    }

}
