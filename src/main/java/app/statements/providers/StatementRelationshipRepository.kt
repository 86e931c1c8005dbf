/*
 * Provides the statement relationship groups as a Serializable, fetched without arguments from
 * whichever documents service the flag selects. The result is null when the HTTP response is
 * unsuccessful or an exception other than cancellation occurs.
 */
package app.statements.providers

import app.launchdarkly.LaunchDarklyProvider
import java.io.Serializable
import kotlin.coroutines.cancellation.CancellationException
import documents.DocumentsIDSService
import documents.DocumentsService
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementRelationshipGroupDTO
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import serialization2.SerializableProvider
import timber.log.Timber

/**
 * Loads the statement relationship groups from the documents service selected by the feature flag.
 */
class StatementRelationshipRepository(
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val documentsService: DocumentsService,
    private val documentsIDSService: DocumentsIDSService,
) : SerializableProvider {

    override suspend fun provide(): Serializable? {
        try {
            val response = if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
                documentsIDSService.fetchStatementRelationships()
            } else {
                documentsService.fetchStatementRelationships()
            }

            // Success is judged from the wrapped HTTP response, not from data, so a successful
            // reply with null data also yields null.
            if (!response.response.isSuccessful()) return null
            return response.data as StatementRelationshipGroupDTO?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "error calling statements endpoint")
        }
        return null
    }
}
