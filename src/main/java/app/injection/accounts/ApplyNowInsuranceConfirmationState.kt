/*
 * Screen state for the insurance confirmation: Loading, Error, or content with title, quote text,
 * consent flags and styled privacy copy.
 */
package app.injection.accounts

import androidx.compose.ui.text.AnnotatedString

sealed interface ApplyNowInsuranceConfirmationUiState {
    object Loading : ApplyNowInsuranceConfirmationUiState
    object Error : ApplyNowInsuranceConfirmationUiState

    data class ApplyNowInsuranceConfirmationState(
        val screenTitle: String,
        val confirmationQuoteOrCallback: String,
        val consentTicked: Boolean,
        val showConsentError: Boolean,
        val privacyPolicyCopy: AnnotatedString
    ) : ApplyNowInsuranceConfirmationUiState {
        /**
         * Blank content with consent unticked and no error shown.
         */
        constructor() : this("", "", false, false, AnnotatedString(""))
    }
}
