/*
 * Wraps the document-options endpoints behind DocumentOptionsProvider and keeps the last good
 * result in memory. Each of the four suspend calls reads the DOCUMENTS_API_ENABLED flag to choose
 * between the two backing services, sends its request, and keeps the response body only when the
 * HTTP response succeeded and the body casts to DocumentOptionsDto. A non-null result replaces
 * cachedOptions. getCachedOptions reads that value without a network call, and clearCachedOptions
 * empties it.
 */
package app.documents.options

import app.launchdarkly.LaunchDarklyProvider
import documents.DocumentOptionsProvider
import documents.DocumentsIDSService
import documents.DocumentsService
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertOptionsDto
import nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts.TurnOffPaperStatementsRequest
import nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts.TurnOnPaperStatementsRequest
import nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts.UpdateAlertOptionsRequest
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import kotlin.coroutines.cancellation.CancellationException

class DocumentOptionsRepository(
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val documentsService: DocumentsService,
    private val documentsIDSService: DocumentsIDSService,
) : DocumentOptionsProvider {
    /**
     * Holds the latest non-null result from any of the four network calls. Only clearCachedOptions
     * resets it, so a failed call leaves older data in place.
     */
    private var cachedOptions: DocumentOptionsDto? = null

    override suspend fun fetchDocumentOptions(): DocumentOptionsDto? = try {
        // The flag is read on every call, so toggling it switches services for the next request
        // without recreating the repository.
        val response = if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
            documentsIDSService.getDocumentOptions()
        } else {
            documentsService.getDocumentOptions()
        }

        val result = when (response.response.isSuccessful) {
            // This is a safe cast: a successful response whose data is not a DocumentOptionsDto
            // yields null, the same as a failed request.
            true -> response.data as? DocumentOptionsDto
            false -> null
        }

        result?.also { cachedOptions = it }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being turned into a null
        // result.
        throw e
    } catch (e: Exception) {
        // Any other exception from the flag check, the call or the cast reaches callers as null, the
        // same as a failed request, and leaves the cache unchanged.
        null
    }

    /**
     * The server's returned options, not the list passed in, become the cached value.
     */
    override suspend fun updateAlertOptions(alertOptions: List<AlertOptionsDto>): DocumentOptionsDto? = try {
        val request = UpdateAlertOptionsRequest(alertOptions = alertOptions)
        val response = if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
            documentsIDSService.updateAlertOptions(request)
        } else {
            documentsService.updateAlertOptions(request)
        }

        val result = when (response.response.isSuccessful) {
            true -> response.data as? DocumentOptionsDto
            false -> null
        }

        result?.also { cachedOptions = it }
    } catch (e: Exception) {
        null
    }

    /**
     * Returns null before any call has succeeded or after clearCachedOptions.
     */
    override fun getCachedOptions(): DocumentOptionsDto? = cachedOptions

    override fun clearCachedOptions() {
        cachedOptions = null
    }

    override suspend fun turnOffPaperStatements(): DocumentOptionsDto? = try {
        // The request carries no caller-supplied fields.
        val request = TurnOffPaperStatementsRequest()
        val response = if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
            documentsIDSService.turnOffPaperStatements(request)
        } else {
            documentsService.turnOffPaperStatements(request)
        }

        val result = when (response.response.isSuccessful) {
            true -> response.data as? DocumentOptionsDto
            false -> null
        }

        result?.also { cachedOptions = it }
    } catch (e: Exception) {
        null
    }

    /**
     * Mirrors turnOffPaperStatements with the opposite request, so either call refreshes the cache
     * on success.
     */
    override suspend fun turnOnPaperStatements(): DocumentOptionsDto? = try {
        val request = TurnOnPaperStatementsRequest()
        val response = if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
            documentsIDSService.turnOnPaperStatements(request)
        } else {
            documentsService.turnOnPaperStatements(request)
        }

        val result = when (response.response.isSuccessful) {
            true -> response.data as? DocumentOptionsDto
            false -> null
        }

        result?.also { cachedOptions = it }
    } catch (e: Exception) {
        null
    }
}
