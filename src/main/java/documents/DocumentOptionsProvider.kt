package documents

import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertOptionsDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto

/** The customer's document delivery and alert options, fetched from the server and cached until cleared. */
interface DocumentOptionsProvider {
    suspend fun fetchDocumentOptions(): DocumentOptionsDto?

    suspend fun updateAlertOptions(alertOptions: List<AlertOptionsDto>): DocumentOptionsDto?

    fun getCachedOptions(): DocumentOptionsDto?

    fun clearCachedOptions()

    suspend fun turnOffPaperStatements(): DocumentOptionsDto?

    suspend fun turnOnPaperStatements(): DocumentOptionsDto?
}
