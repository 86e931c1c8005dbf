package account.details.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState.Information.InformationProgressState

class PrincipalOriginalLabel(val item: InformationProgressState) :
  Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Emit again unless masked flags equal 0x2 and skipping is allowed; otherwise the earlier
    // caption is kept.
    if (changed and 0xb != 0x2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -1960560406,
            changed,
            -1,
            "nz.co.belretro.droidbanking.accountshomeloans.account.ui.compose.details.PrincipalPaidOf.<anonymous>.<anonymous>.<anonymous> (ProgressCard.kt:118)")
      }
      // originalPrincipal is passed as a format argument to the string resource, so the shown text
      // changes with it; caption style sets this line apart from the label and value.
      Text(
          text = stringResource(
              id = R.string.HomeLona_Detail_Details_Information_Progress_PrincipalOriginal_Label,
              item.originalPrincipal,
          ),
          style =
              getTypography(
                  0
              )
                  .caption
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
