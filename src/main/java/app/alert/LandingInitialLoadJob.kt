/*
 * Fetches the fee rate first, so it is set in both branches, then uses the passed options or
 * fetches them while the loading indicator shows.
 */
package app.alert

import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto

internal suspend fun landingInitialLoad(
    logic: DocumentsLandingLogic,
    initialOptions: DocumentOptionsDto?
) {
    logic.wellaBexFee = logic.wellaBexFeeProvider.fetchRate()

    if (initialOptions != null) {
        logic.handleDocumentOptions(initialOptions)
    } else {
        logic.view.showLoading()

        val options = logic.documentOptionsProvider.fetchDocumentOptions()
        if (options != null) {
            logic.handleDocumentOptions(options)
        } else {
            // When the fetch gives null, loading is hidden here before the generic error shows.
            logic.view.hideLoading()
            logic.view.showGenericError()
        }
    }
}
