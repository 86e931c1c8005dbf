package account.details.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState.Information.InformationProgressState

class EndDateValue(val item: InformationProgressState) :
  Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Same skip rule as the label rows: emit again unless masked flags equal 0x2 and skipping is
    // allowed.
    if (changed and 0xb != 0x2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            732650471,
            changed,
            -1,
            "nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.details.EndDate.<anonymous> (ProgressCard.kt:173)")
      }
      // expectedEndDate is shown as given with no formatting here; an empty string gives empty
      // text.
      Text(
          text = item.expectedEndDate, style =
              getTypography(
                  0
              )
                  .value
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
