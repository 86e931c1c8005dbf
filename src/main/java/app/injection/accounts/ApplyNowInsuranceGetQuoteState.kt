/*
 * Screen state for getting a quote: Loading, Error, or content with the insurance type, display
 * text, icon resource, the relationships to choose from, the current choice and an error flag.
 */
package app.injection.accounts

import nz.co.belretro.droidbanking.apply.applynow.logic.insurance.InsuranceType
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship

sealed interface ApplyNowInsuranceGetQuoteUiState {
    object Loading : ApplyNowInsuranceGetQuoteUiState

    data class ApplyNowInsuranceGetQuoteState(
        val insuranceType: InsuranceType,
        val screenTitle: String,
        val productHeading: String,
        val productIconResourceId: Int,
        val customerRelationshipLabel: String,
        val customerRelationships: List<CustomerRelationship>?,
        val customerRelationship: CustomerRelationship?,
        val showRelationshipError: Boolean
    ) : ApplyNowInsuranceGetQuoteUiState

    object Error : ApplyNowInsuranceGetQuoteUiState
}
