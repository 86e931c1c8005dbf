/*
 * Keeps ready-made composable lambdas for bottom sheet menu items, so a label and an icon for edit
 * account or lump sum payment can be passed wherever a @Composable () -> Unit slot is expected.
 */
package app.bottomsheet

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme3.getTypography
import nz.co.belretro.droidbanking.R

object BottomSheetLambdas {

    /**
     * The string comes from the accountsEldaRex module's R class rather than the imported app R,
     * and the label is styled with menuItemTextStyle from getTypography(0).
     */
    val editAccountLabel: @Composable () -> Unit = {
        Text(
            stringResource(nz.co.belretro.droidbanking.accountsEldaRex.R.string.HomeLoan_Detail_Menu_Item_Edit_Account),
            style = getTypography(0).menuItemTextStyle
        )
    }

    /**
     * Color.Unspecified keeps the drawable's own colours, and the null content description marks
     * the icon as decorative for accessibility services.
     */
    val editIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.sg_icon_edit_dn), null, tint = Color.Unspecified)
    }

    /**
     * Draws the pay icon without a tint.
     */
    val payIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.sg_icon_pay_dn), null, tint = Color.Unspecified)
    }

    /**
     * Same as editAccountLabel, showing the lump sum payment text.
     */
    val lumpSumLabel: @Composable () -> Unit = {
        Text(
            stringResource(nz.co.belretro.droidbanking.accountsEldaRex.R.string.HomeLoan_Detail_Menu_Item_Lump_Sum_Payment),
            style = getTypography(0).menuItemTextStyle
        )
    }
}
