/*
 * Draws one tappable row of a frequency list. The row shows the frequency's label, and when that
 * frequency equals the one in the given interest settings it also shows a highlighted background
 * and a check icon. Tapping reports the row's own frequency through onSelect. The row holds no
 * state, so the highlight moves only after the caller passes updated settings back in.
 */
package app.termdeposit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.deposits.open.InterestSettings
import app.theme3.getMaterialColors
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency

@Composable
fun FrequencyOptionRow(
    frequency: Frequency,
    interest: InterestSettings,
    onSelect: (Frequency) -> Unit
) {
    // Because this equality drives both the background and the icon, a list of distinct
    // frequencies highlights at most one row.
    val selected = frequency == interest.frequency
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(frequency) }
            .background(if (selected) getMaterialColors().primaryContainer else Color.Transparent),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = frequency.label(),
            modifier = Modifier.padding(16.dp)
        )
        if (selected) {
            // The weighted spacer pushes the tick to the row's end; unselected rows leave both
            // out.
            Spacer(Modifier.weight(2f))
            Icon(
                painter = painterResource(id = R.drawable.sg_icon_check_tick_24dp_dn),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )
        }
    }
}
