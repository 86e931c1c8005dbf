package account.details.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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

class PrincipalPaidOfInfoRow(val model: ProgressInteractions, changed: Int) :
  Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Redraw unless the flags masked by 0xb equal 0x2 and the composer allows skipping; a forced
    // or changed call always emits the row again.
    if (changed and 0xb != 0x2 || !composer.skipping) {
      // Start and end use the same check, so trace events stay paired even if tracing toggles
      // between frames.
      if (isTraceInProgress()) {
        traceEventStart(
            138183596,
            changed,
            -1,
            "nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.details.PrincipalPaidOf.<anonymous>.<anonymous>.<anonymous> (ProgressCard.kt:92)")
      }
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(
                id = R.string.HomeLona_Detail_Details_Information_Progress_PrincipalPaidOf_Label),
            style =
                getTypography(
                    0
                )
                    .label
        )
        // remember keyed on model keeps one handler until model changes, so clickable gets a
        // stable lambda across recompositions.
        Icon(
            painter = painterResource(AppR.drawable.sg_icon_status_info_outline),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 8.dp,
            ).clickable(onClick = remember(model) { PrincipalPaidOfClickHandler(model) }),
            tint = Color.Unspecified
        )
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Leaves the previously emitted row in place.
      composer.skipToGroupEnd()
    }
  }
}
