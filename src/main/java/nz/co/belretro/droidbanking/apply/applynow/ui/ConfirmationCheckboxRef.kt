/*
 * Writes a consent checkbox change into the confirmation view model's state; any other state
 * subtype makes the cast throw. Ticking clears the consent error, while unticking keeps its
 * current value, so an error cleared by a tick stays cleared.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import app.injection.accounts.ApplyNowInsuranceConfirmationUiState
import app.injection.accounts.ApplyNowInsuranceConfirmationViewModel

class ConfirmationCheckboxRef(private val receiver: ApplyNowInsuranceConfirmationViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val state = receiver.state.value as ApplyNowInsuranceConfirmationUiState.ApplyNowInsuranceConfirmationState
        receiver.state.value = state.copy(consentTicked = checked, showConsentError = when {
            checked -> false
            else -> state.showConsentError
        })
    }
}
