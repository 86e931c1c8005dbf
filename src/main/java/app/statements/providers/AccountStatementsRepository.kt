/*
 * Fetches the statement list for one account id from one of two documents services, chosen by a
 * feature flag, and returns it as a Serializable, or null when the response is unsuccessful or any
 * error other than cancellation occurs.
 */
package app.statements.providers

import app.launchdarkly.LaunchDarklyProvider
import java.io.Serializable
import documents.DocumentsIDSService
import documents.DocumentsService
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.ListOfStatementsForAccountDTO
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import serialization2.SerializableResolver
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class AccountStatementsRepository(
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val documentsService: DocumentsService,
    private val documentsIDSService: DocumentsIDSService,
) :
    SerializableResolver {

    override suspend fun resolve(id: String): Serializable? {
        try {
            // The flag is read on every call, so a flag change takes effect on the next resolve
            // without rebuilding the repository.
            val response = if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED))
                documentsIDSService.fetchStatementsForAccount(id)
            else
                documentsService.fetchStatementsForAccount(id)

            if (!response.response.isSuccessful()) return null
            // If data holds another type the cast throws ClassCastException, which the catch below
            // logs and turns into null.
            return response.data as ListOfStatementsForAccountDTO?
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops; every other exception
            // is only logged.
            if (e is CancellationException) throw e
            Timber.e(e, "error calling statements for account endpoint")
        }
        return null
    }
}
