package app.bottomsheet

import androidx.compose.material3.Icon_ww6aTOc_3
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme3.getTypography
import nz.co.belretro.droidbanking.R

/**
 * Menu content for the bottom sheet: labels and icons, each created once and reused across
 * recompositions.
 */
object BottomSheetLambdas {

    /**
     * Body is skipped when (changed and 0b1011) == 0b0010 and the composer is skipping. For
     * example, changed = 0b0010 can skip, while changed = 0b0011 gives 0b0011 and always redraws.
     * The key given here must stay equal to the one passed to traceEventStart.
     */
    val editAccountLabel = composableLambdaInstance(-1062300262, false) { it: Composer, changed: Int ->
        if (!(changed and 0b1011 == 0b0010 && it.skipping)) {
            // Tracing is opt-in. Start and end are paired inside the same branch, so a skipped
            // call records nothing.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1062300262,
                    changed,
                    -1,
                    "nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.bottomsheet.ComposableSingletons\$BottomSheetLayoutKt.lambda-1.<anonymous> (BottomSheetLayout.kt:134)"
                )
            }
            // Text comes from a string resource and is styled with the theme's menu item style.
            Text__4IGK_g(
                stringResource(nz.co.belretro.droidbanking.accountsEldaRex.R.string.HomeLoan_Detail_Menu_Item_Edit_Account, it, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                getTypography(0).menuItemTextStyle,
                it,
                0,
                0,
                65534
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Inputs are unchanged, so the earlier output is kept.
            it.skipToGroupEnd()
        }
    }

    /**
     * Same skip and trace pattern as editAccountLabel.
     */
    val editIcon = composableLambdaInstance(-179592170, false) { it: Composer, changed: Int ->
        if (!(changed and 0b1011 == 0b0010 && it.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -179592170,
                    changed,
                    -1,
                    "nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.bottomsheet.ComposableSingletons\$BottomSheetLayoutKt.lambda-2.<anonymous> (BottomSheetLayout.kt:127)"
                )
            }
            // The content description is null, and Color.Unspecified applies no tint, so the
            // drawable keeps its own colours.
            Icon_ww6aTOc_3(
                painterResource(R.drawable.sg_icon_edit_dn, it, 0),
                null,
                null,
                Color.Unspecified,
                it,
                3128,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    }

    /**
     * Same skip and trace pattern, drawing the pay icon without a tint.
     */
    val payIcon = composableLambdaInstance(-977663333, false) { it: Composer, changed: Int ->
        if (!(changed and 0b1011 == 0b0010 && it.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -977663333,
                    changed,
                    -1,
                    "nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.bottomsheet.ComposableSingletons\$BottomSheetLayoutKt.lambda-4.<anonymous> (BottomSheetLayout.kt:147)"
                )
            }
            Icon_ww6aTOc_3(
                painterResource(R.drawable.sg_icon_pay_dn, it, 0),
                null,
                null,
                Color.Unspecified,
                it,
                3128,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    }

    /**
     * Same skip and trace pattern as editAccountLabel, showing the lump sum payment text.
     */
    val lumpSumLabel = composableLambdaInstance(1355802399, false) { it: Composer, changed: Int ->
        if (!(changed and 0b1011 == 0b0010 && it.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1355802399,
                    changed,
                    -1,
                    "nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.bottomsheet.ComposableSingletons\$BottomSheetLayoutKt.lambda-3.<anonymous> (BottomSheetLayout.kt:154)"
                )
            }
            Text__4IGK_g(
                stringResource(nz.co.belretro.droidbanking.accountsEldaRex.R.string.HomeLoan_Detail_Menu_Item_Lump_Sum_Payment, it, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                getTypography(0).menuItemTextStyle,
                it,
                0,
                0,
                65534
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
    }

}
