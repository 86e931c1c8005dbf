/*
 * Handles the OK tap on the confirmation screen. Without ticked consent it only sets
 * showConsentError to true; with consent ticked it calls onOkButtonTapped. Any state other than
 * the confirmation subtype makes the cast throw.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui


import app.injection.accounts.ApplyNowInsuranceConfirmationUiState
import app.injection.accounts.ApplyNowInsuranceConfirmationViewModel

class OkButtonTapRef(private val receiver: ApplyNowInsuranceConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        val state = receiver.state.value as ApplyNowInsuranceConfirmationUiState.ApplyNowInsuranceConfirmationState

        if (!state.consentTicked) {
            val newState = state.copy(consentTicked = false, showConsentError = true)
            receiver.state.value = newState
        } else {
            receiver.onOkButtonTapped()
        }
    }
}
