package nz.co.belretro.droidbanking.apply.applynow.ui

import kotlinx.coroutines.launch

import nz.co.belretro.droidbanking.apply.applynow.logic.insurance.ApplyNowInsuranceConfirmationUIState
import app.injection.accounts.ApplyNowInsuranceConfirmationViewModel

class OkButtonTapRef(private val receiver: ApplyNowInsuranceConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        // Assumes the confirmation state; any other state throws ClassCastException.
        val state = receiver.state.value as ApplyNowInsuranceConfirmationUIState.ApplyNowInsuranceConfirmationState

        // Without consent, nothing is submitted; the error is shown instead.
        if (!state.consentTicked) {
            val newState = state.copy(consentTicked = false, showConsentError = true)
            receiver.state.value = newState
        } else {
            receiver.scope.launch { receiver.submitConfirmation() }
        }
    }
}
