/*
 * Fetches the tax certificate summary list through one of two document services, picked on each
 * call by the DOCUMENTS_API_ENABLED flag, and turns every failure into null. An exception from the
 * call is logged as a non-fatal error before null is returned, while an unsuccessful HTTP response
 * yields null without logging.
 */
package app.injection2

import app.documents.taxcertificates.TaxCertificateSummariesSource
import app.launchdarkly.LaunchDarklyProvider
import documents.DocumentsIDSService
import documents.DocumentsService
import app.network.ApiResponse
import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesListDTO
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import logging.Logger
import app.logging3.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException

class TaxCertificateSummaryProvider(
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val documentsService: DocumentsService,
    private val documentsIDSService: DocumentsIDSService,
    private val crashlyticsProvider: ErrorLogger
) : TaxCertificateSummariesSource {
    // TaxCertificates List
    override suspend fun fetchTaxCertificateSummaries(): TaxCertificateSummariesListDTO? {
        val response: ApiResponse<TaxCertificateSummariesListDTO> = try {
            if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
                documentsIDSService.fetchTaxCertificateSummaries()
            } else {
                documentsService.fetchTaxCertificateSummaries()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logger.logMessage("sending non fatal to crashlytics")
            crashlyticsProvider.logError(e)
            return null
        }
        return try {
            if (!response.response.isSuccessful) {
                null
            } else {
                // A body of the wrong type makes this cast throw, which the catch below logs and
                // turns into null.
                response.data as TaxCertificateSummariesListDTO?
            }
        } catch (e: Exception) {
            Logger.logger.logMessage("sending non fatal to crashlytics")
            crashlyticsProvider.logError(e)
            null
        }
    }
}
