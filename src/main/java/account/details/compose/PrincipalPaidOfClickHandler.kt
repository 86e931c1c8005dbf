/*
 * Calling this no-argument callback reports a principal paid info tap to model.
 */
package account.details.compose

import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsInteractions.ProgressInteractions

class PrincipalPaidOfClickHandler(val model: ProgressInteractions) :
  Function0<Unit> {
  override fun invoke() {
    model.onProgressPrincipalPaidOfInfoTap()
  }
}
