/*
 * Retrofit call that POSTs a FlexiDebit upgrade request DTO as the body. The Continuation
 * parameter makes it a Kotlin suspend function that resumes with a Response wrapping the upgrade
 * response DTO.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FlexiDebitUpgradeApi {
    @POST("/sales/forms/v1/flexidebitvisaupgrademobile2")
    Object upgradeToFlexiDebit(@Body FlexiDebitProvider.FlexiDebitUpgradeRequestDTO flexiDebitUpgradeRequestDTO, Continuation<? super Response<FlexiDebitProvider.FlexiDebitUpgradeResponseDTO>> continuation);
}
