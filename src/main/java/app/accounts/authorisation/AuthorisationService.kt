package app.accounts.authorisation

import nz.co.belretro.droidbanking.features.accounts.details.logic.models.AuthenticationReference
import retrofit2.Response
import retrofit2.http.POST

/**
 * The bank API call that issues an authorisation reference (its REF), read by
 * AuthorisationReferenceProvider.getToken.
 */
interface AuthorisationService {
    @POST("/v1/authorisation/reference")
    suspend fun requestAuthorisationReference(): Response<AuthenticationReference>
}
