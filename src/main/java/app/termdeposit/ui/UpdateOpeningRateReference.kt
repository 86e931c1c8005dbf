/*
 * Stores a picked rate in the view model together with default interest settings derived from that
 * rate.
 */
package app.termdeposit.ui

import app.deposits.open.InterestSettings
import app.drameza.TermDepositRate
import kotlinx.coroutines.flow.update
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.InterestType
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency

internal class UpdateOpeningRateReference(
    private val viewModel: OpenTermDepositViewModel,
) : (TermDepositRate) -> Unit {
    override fun invoke(currentRate: TermDepositRate) {
        val interest: InterestSettings
        // Rates that add interest to principal default to monthly compounding. Other rates default
        // to Payout at their first listed payment frequency. Neither branch sets a payout account.
        if (currentRate.addToPrincipal) {
            interest = InterestSettings(
                type = InterestType.Compounding,
                frequency = Frequency.MONTHLY,
                payoutAccount = null
            )
        } else {
            interest = InterestSettings(
                type = InterestType.Payout,
                frequency = currentRate.interestPaymentFrequencies.first(),
                payoutAccount = null
            )
        }
        // Setting the rate and the interest in one copy means observers never see the new rate
        // paired with the previous interest settings.
        viewModel.uiState.update {
            it.copy(selectedRate = currentRate, interestSettings = interest)
        }
    }
}
