/*
 * Reacts to the compounding selector changing: index 0 means interest is added to principal, any
 * other index means payout to a nominated account. It rebuilds the view model's interest
 * instructions, updates cell visibility, then posts the result on the event bus.
 */
package app.termdeposit

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestInstructions
import nz.co.belretro.droidbanking.domain.accounts.types.Method

class CompoundingChangeCallback(private val viewModel: ReinvestInterestViewModel) :
    Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {

        viewModel.run {
            val add = selectModel.selectedIndex.get() == 0

            applyPayoutVisibility(add)

            if (add) {

                state.interestInstructions =
                    InterestInstructions(Method.ADD_TO_PRINCIPAL, selectedCompoundingFrequency)

            } else {
                val payoutFreq = selectedPayoutFrequency
                val account = selectedAccount

                // Locals let the nullable var properties smart-cast; without both a frequency and
                // an account the instructions become null, which validateSelections treats as
                // incomplete.
                if (payoutFreq != null && account != null) {

                    state.interestInstructions =
                        InterestInstructions(
                            Method.PAY_NOMINATED, payoutFreq,
                            account.accountNumber)
                } else {
                    state.interestInstructions = null
                }
            }

            postInterestInstructions()
        }
    }
}
