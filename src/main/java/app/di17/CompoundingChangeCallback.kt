/*
 * Reacts to a picker change on the maturity view model. Index 0 means compounding: interest is
 * added to principal at selectedCompoundingFrequency. Any other index pays out to the account's
 * number at selectedPayoutFrequency. The chosen frequency field must already be assigned. Validity
 * is published after state is rewritten.
 */
package app.di17

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.domain.accounts.types.InterestInstructions
import nz.co.belretro.droidbanking.domain.accounts.types.Method

class CompoundingChangeCallback(
    private val maturityViewModel: MaturityInstructionsViewModel
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        maturityViewModel.run {
            val index = pickerModel.selectedIndex.get()
            val compounding = (index == 0)
            setCompoundingEnabled(compounding)

            state.interestInstructions = when (compounding) {
                true -> {
                    InterestInstructions(Method.ADD_TO_PRINCIPAL, null, selectedCompoundingFrequency)
                }
                else -> {
                    InterestInstructions(
                        Method.PAY_NOMINATED,
                        account?.accountNumber,
                        selectedPayoutFrequency
                    )
                }
            }
            publishValidity()
        }
    }
}
