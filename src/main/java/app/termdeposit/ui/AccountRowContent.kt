/*
 * Draws one tappable payout-account row: a cropped thumbnail, then a column with the name,
 * available balance, account number and an optional fees note, plus a trailing tick when selected.
 * The constructor captures the account, click handler and two flags, and invoke() reads them each
 * time it composes. A tap anywhere on the row passes the captured account to onClick. The selected
 * flag drives both the highlight background and the tick, so the two always change together.
 */
package app.termdeposit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deposits.open.PayoutAccount
import app.theme3.getMaterialColors
import app.theme3.getTypography
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountsDrameZa.R as DrameZaR

// changedFlags are the enclosing call's changed flags; this row does not read them
class AccountRowContent(private val onClick: (PayoutAccount) -> Unit,
                        private val account: PayoutAccount,
                        changedFlags: Int,
                        private val selected: Boolean,
                        private val feesVisible: Boolean
) {
    @Composable
    operator fun invoke() {
        // Modifier order matters here. The padding comes before clickable, so the 8dp/4dp margin
        // sits outside both the tap area and the highlight; on a 360dp-wide parent the tappable
        // part is 344dp. The clip comes before the background, so the highlight gets 8dp rounded
        // corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp, 4.dp)
                .clickable { onClick(account) }
                .clip(RoundedCornerShape(8.dp))
                .background(if (selected) getMaterialColors().primaryContainer else Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {

            // The second 8dp/4dp padding keeps the thumbnail and text off the edges of the
            // highlighted area. Top alignment applies unless a child aligns itself.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp, 4.dp),
                Arrangement.Start, Alignment.Top
            ) {

                // The account bitmap is wrapped into a new painter on every composition. Crop
                // fills the 56dp square by cutting off the overflow rather than letterboxing. The
                // null content description means accessibility services skip the image.
                Image(
                    painter = BitmapPainter(account.image.asImageBitmap()),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop
                )

                Spacer(Modifier.width(16.dp))

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = account.name,
                        style = getTypography(0).titleStyle,
                    )


                    // The DrameZaR Avl string is concatenated directly onto the formatted balance,
                    // so any spacing between them must come from the resource text.
                    Text(
                        text = account.availableBalance.toMoneyString(true) + stringResource(DrameZaR.string.Avl),
                        style = getTypography(0).bodyStyle,
                    )

                    Text(
                        text = account.accountNumber,
                        style = getTypography(0).bodyStyle,
                    )
                    // The fees note needs both the account's feesMayApply and this row's
                    // feesVisible to be true; if either is false, the whole sub-row is left out.
                    if (account.feesMayApply && feesVisible) {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // The info icon is tinted with the error colour and centred vertically
                            // against the note text, overriding the Row's Top alignment.
                            Icon(
                                painter = painterResource(id = R.drawable.sg_icon_status_info),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .align(Alignment.CenterVertically),
                                tint = getMaterialColors().error,
                            )

                            Text(
                                text = stringResource(DrameZaR.string.FeesMayApply),
                                style = getTypography(0).bodyStyle,
                            )
                        }//Row
                    }//if
                }//Column

                if (selected) {
                    // This is the only weighted child in the Row, so it takes all the width left
                    // after the other children and pushes the tick to the end. The 2F value itself
                    // has no effect when there is a single weight.
                    Spacer(Modifier.weight(2F))
                    // The tick is centred vertically in the row and keeps the Icon's default tint.
                    Icon(
                        painter = painterResource(id = R.drawable.sg_icon_check_tick_24dp_dn),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .align(Alignment.CenterVertically),
                    )

                }

            }//Row
        }
    }
}
