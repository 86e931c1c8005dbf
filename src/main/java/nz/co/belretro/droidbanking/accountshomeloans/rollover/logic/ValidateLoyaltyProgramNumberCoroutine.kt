/*
 * Asks the view model's loyalty program service whether a number is valid for the view model's
 * loyalty program, and writes the result back into that view model. On success and on any
 * exception, isValidating is cleared, isValid and the form's error text are set, and
 * postSelectionState runs last.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.logic

import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.LoyaltyProgramNumber

class ValidateLoyaltyProgramNumberCoroutine(
    private val viewModel: RolloverChooseRateListViewModel,
    private val loyaltyProgramNumber: String,
) {
    suspend fun validateLoyaltyProgramsNumber() {
        try {
            val response = viewModel.loyaltyProgramService.validateLoyaltyProgramNumber(
                viewModel.loyaltyProgramId,
                LoyaltyProgramNumber(loyaltyProgramNumber),
            )
            viewModel.isValidating = false
            // A null body throws here, and the catch below then treats the number as invalid.
            viewModel.isValid = response.body()!!.isValid
            viewModel.uiState.form.setErrorText(when {
                viewModel.isValid -> null
                else -> viewModel.app.getString(R.string.HomeLoan_Rollover_FlyBuysError)
            })
            viewModel.postSelectionState()
        } catch (exception: Exception) {
            viewModel.isValidating = false
            viewModel.isValid = false
            viewModel.uiState.form.setErrorText(viewModel.app.getString(R.string.HomeLoan_Rollover_FlyBuysError))
            viewModel.postSelectionState()
        }
    }
}
