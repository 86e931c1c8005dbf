package app.accounts.authorisation

import accounts.actions.TokenProvider
import nz.co.belretro.droidbanking.features.accounts.details.logic.models.AuthenticationReference
import kotlin.coroutines.cancellation.CancellationException

class AuthorisationReferenceProvider(private val service: AuthorisationService) : TokenProvider {
    /**
     * Returns null on a non-success response, a null body or a null ref, or any thrown exception other than cancellation.
     * Callers cannot tell these cases apart.
     */
    override suspend fun getToken(): String? {
        return try {
            val response = service.requestAuthorisationReference()
            val ref = if (response.isSuccessful) {
                response.body() as AuthenticationReference?
            } else {
                null
            }
            ref?.ref
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
