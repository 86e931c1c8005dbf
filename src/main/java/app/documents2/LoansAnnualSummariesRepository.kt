/*
 * Fetches the loans annual summaries from one of two document services, chosen by a feature flag.
 * The result is normalized so that a non-null value always holds a non-null list: an unsuccessful
 * response gives an empty list. Any exception becomes null, so callers can tell a failure (null)
 * from having no summaries (an empty list).
 */
package app.documents2

import documents.DocumentsIDSService
import documents.DocumentsService
import app.launchdarkly.LaunchDarklyProvider
import app.logging3.MessageLogger
import loans.LoansAnnualSummariesSource
import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoansAnnualSummaries
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag

class LoansAnnualSummariesRepository(
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val documentsService: DocumentsService,
    private val documentsIDSService: DocumentsIDSService,
    private val analyticsProvider: MessageLogger,
) : LoansAnnualSummariesSource {

    override suspend fun fetchAnnualSummaries(): LoansAnnualSummaries? {
        val resultSummaries: LoansAnnualSummaries? = try {
            // The flag is read on every call, so switching it changes the service used by the next
            // fetch.
            val response = if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
                documentsIDSService.getLoansAnnualSummaries()
            } else {
                documentsService.getLoansAnnualSummaries()
            }
            val queryResponses: LoansAnnualSummaries? =
                if (response.response.isSuccessful) response.data else null
            (queryResponses ?: LoansAnnualSummaries().apply { loansAnnualSummaries = ArrayList() }).apply {
                // This is only reached with a null list when a successful response carried
                // summaries without the list, and that case is logged.
                if (loansAnnualSummaries == null) {
                    analyticsProvider.logWarning("ServerReturnedEmptyJson")
                    loansAnnualSummaries = ArrayList()
                }
            }
        } catch (e: Exception) {
            // Every exception, including one from the flag lookup, is swallowed here and turns
            // into a null result.
            null
        }

        return resultSummaries
    }
}
