/*
 * Reruns the PrincipalPaidOf composable with the item, model and flags captured when Compose calls
 * it with a composer.
 */
package account.details.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsInteractions.ProgressInteractions
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState.Information.InformationProgressState

class PrincipalPaidOfUpdateScope(
  val item: InformationProgressState,
  val model: ProgressInteractions,
  val flags: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // ORing in 1 sets the lowest bit, which Compose's changed-flag convention treats as forcing
    // the rerun.
    val `$dirty`: Int = updateChangedFlags(flags or 1)
    PrincipalPaidOf(
        item,
        model,
        composer,
        `$dirty`)
  }
}
