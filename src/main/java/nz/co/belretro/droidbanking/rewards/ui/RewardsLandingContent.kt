/*
 * Draws the rewards landing as one padded column, a title in the theme's title style and then one
 * row per RedeemLinkType entry, each an icon beside its label. It keeps no state and the rows take
 * no clicks.
 */
package nz.co.belretro.droidbanking.rewards.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.AppTheme
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.rewards.ui.compose.landing.RedeemLinkType

/** The rewards landing (its activity, or the hub's RewardsLandingFragment): its title and the ways to redeem points (RedeemLinkType), each with its icon and label. */
@Composable
fun RewardsLandingContent(activity: RewardsLandingActivity? = null) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.LandingScreen_ScreenTitle), style = AppTheme.typography.title)
        // entries follows the enum's declaration order, so reordering or adding RedeemLinkType
        // constants changes the rows with no change here.
        RedeemLinkType.entries.forEach { link ->
            Row(Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription makes accessibility services skip the icon; the label
                // in the same row carries the text.
                Icon(painterResource(link.iconId), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(stringResource(link.titleId), modifier = Modifier.padding(start = 12.dp))
            }
        }
    }
}
