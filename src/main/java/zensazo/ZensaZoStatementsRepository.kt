/*
 * Fetches annual statements from one of two services, chosen by a boolean flag. It returns a
 * statements object whose list is never null, or null if any exception is thrown.
 */
package zensazo

import documents.DocumentsIDSService
import documents.DocumentsService
import app.launchdarkly.LaunchDarklyProvider
import serialization2.SerializableProvider
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatements
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import java.io.Serializable

class ZensaZoStatementsRepository(
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val documentsService: DocumentsService,
    private val documentsIDSService: DocumentsIDSService,
) : SerializableProvider {

    override suspend fun provide(): Serializable? {
        return try {
            // When the documents-API flag is on, the IDS service is asked; otherwise the plain
            // documents service is used.
            val result = if (launchDarklyProvider.isEnabled(BooleanFlag.DOCUMENTS_API_ENABLED)) {
                documentsIDSService.getAnnualStatements()
            } else {
                documentsService.getAnnualStatements()
            }

            // A failed response or a missing statement list yields an empty result
            result.takeIf { it.response.isSuccessful }?.data.let { zensaZoAnnualStatements ->
                zensaZoAnnualStatements ?: ZensaZoAnnualStatements(zensazoAnnualStatements = ArrayList())
            }.let { zensaZoAnnualStatements ->
                zensaZoAnnualStatements.zensazoAnnualStatements?.let {
                    zensaZoAnnualStatements
                } ?: ZensaZoAnnualStatements(zensazoAnnualStatements = ArrayList())
            }
        } catch (e: Exception) {
            // Any thrown exception, including one from a failing service call, gives null, whereas
            // an unsuccessful response gives an empty list.
            null
        }
    }
}
