/*
 * Draws one transaction row and one date header row for a transaction list, each laid out with
 * BaseTwoLayout. Both read the current font scale and pass isStacked as true once it exceeds 1.3,
 * so large text settings change how the two items are arranged. A row reports its transaction id
 * through the supplied callback when tapped. Its leading graphic depends on which TransactionIcon
 * variant the entry carries. Initials use a font size that cancels the user's font scale.
 */
package transactions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.donut.BaseTwoLayout
import app.theme2.AppTheme
import app.theme3.getMaterialColors
import app.theme3.getSgColors
import app.theme3.getTypography
import app.transition2.TransactionIcon
import app.transition2.TransactionItem

import nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.tidbits.BaseLayoutDataWeight

/**
 * Describes the entry on the left and its amount on the right, with an icon leading the row.
 */
@Composable
fun Transaction(transaction: TransactionItem.TransactionEntry,
    showTransactionDetailsScreen: (transactionId: String) -> Unit
) {
    // The threshold is strict, so a scale of exactly 1.3 keeps the side-by-side layout and 1.31
    // stacks.
    val isLargeFontScale = LocalConfiguration.current.fontScale > 1.3f
    BaseTwoLayout(
        modifier = Modifier.clickable {
            // The clickable modifier sits on the whole layout, so a tap anywhere in the row opens
            // details for this id.
            showTransactionDetailsScreen.invoke(transaction.id)
        },
        firstItem = {
            Text(
                text = transaction.description,
                color = getMaterialColors().onSurface,
                style = getTypography(0).bodyLarge
            )
        },
        secondItem = {
            Text(
                text = transaction.amount,
                color = if (transaction.isHighlighted) {
                    // Highlighted amounts share the description's onSurface color, while other
                    // amounts use the subtext color below.
                    getMaterialColors().onSurface
                } else {
                    getSgColors().subtext.value as Color
                },
                style = getTypography(0).bodyLarge
            )
        },
        leadingItem = {
            when (val icon = transaction.icon) {
                is TransactionIcon.Bitmap -> {
                    // A bitmap is converted and drawn into a 40dp square with a surface backdrop,
                    // clipped to 4dp rounded corners.
                    Image(
                        bitmap = icon.bitmap.asImageBitmap(),
                        modifier = Modifier
                            .size(40.dp)
                            .background(AppTheme.colors().surface, RoundedCornerShape(4.dp))
                            .clip(RoundedCornerShape(4.dp)),
                        contentDescription = null,
                    )
                }

                is TransactionIcon.Resource -> {
                    // Color.Unspecified turns off Material tinting, so the drawable keeps its own
                    // colors.
                    Icon(
                        painter = painterResource(icon.resId),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }

                is TransactionIcon.Initials -> {
                    // Initials sit centered on a 40dp rounded square, matching the bitmap size;
                    // both colors come from resource ids on the icon.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(
                                color = colorResource(icon.backgroundColor),
                                shape = RoundedCornerShape(4.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The fixed 14 nonScaledSp keeps initials inside the 40dp box even when
                        // the user enlarges system text.
                        Text(
                            text = icon.text,
                            style = getTypography(0).bodySmall.copy(
                                color = colorResource(icon.textColor)
                            ),
                            fontSize = 14.nonScaledSp
                        )
                    }
                }
            }
        },
        isStacked = isLargeFontScale,
        verticalAlignment = Alignment.CenterVertically,
        horizontalWeight = BaseLayoutDataWeight.DATA_100_00
    )
}

/**
 * Shows a date and running balance in small variant-colored text, padded 4dp above and below.
 */
@Composable
fun TransactionHeader(date: String, runningBalance: String) {
    // Uses the same 1.3 cutoff as Transaction, so headers and rows switch layout together.
    val isLargeFontScale = LocalConfiguration.current.fontScale > 1.3f
    BaseTwoLayout(
        modifier = Modifier.padding(
            horizontal = 0.dp, vertical = 4.dp
        ), firstItem = {
            Text(
                text = date,
                color = getMaterialColors().onSurfaceVariant,
                style = getTypography(0).bodySmall
            )
        }, secondItem = {
            Text(
                text = runningBalance,
                color = getMaterialColors().onSurfaceVariant,
                style = getTypography(0).bodySmall
            )
        }, isStacked = isLargeFontScale, verticalAlignment = Alignment.CenterVertically,
        horizontalWeight = BaseLayoutDataWeight.DATA_100_00
    )
}

// Font size in sp that ignores the user's font scale setting.
val Int.nonScaledSp: TextUnit
    /**
     * Dividing by the density's font scale offsets the scaling applied to sp: at scale 1.5, 14
     * becomes about 9.33sp, which renders as 14sp would at scale 1.0.
     */
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp
