/*
 * Reacts to a principal picker change. Index 0 means reinvest: the principal form hides and
 * REINVEST is stored. Any other index shows the form and stores pay-out to the account's
 * enterprise id, which is null when no account is set. Validity is then republished.
 */
package app.di17

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.accounts.types.PrincipalInstructions

class PrincipalChangeCallback(
    private val principalViewModel: PrincipalInstructionsViewModel
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        principalViewModel.run {
            val index = accountPickerModel.selectedIndex.get()
            val reinvest = (index == 0)
            principalFormModel.visible.set(!reinvest)

            state.principalInstructions = when (reinvest) {
                true -> PrincipalInstructions(Method.REINVEST)
                else -> PrincipalInstructions(Method.PAY_NOMINATED, account?.enterpriseAccountId)
            }
            publishValidity()
        }
    }
}
