/*
 * Replaces only the interest settings in the view model's UI state flow. update applies the copy
 * atomically and leaves the selected rate and the other fields as they were.
 */
package app.termdeposit.ui

import app.deposits.open.InterestSettings
import kotlinx.coroutines.flow.update
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel

internal class UpdateInterestInstructionsReference(
    private val viewModel: OpenTermDepositViewModel,
) : (InterestSettings) -> Unit {
    override fun invoke(settings: InterestSettings) {
        viewModel.uiState.update {
            it.copy(interestSettings = settings)
        }
    }
}
