/*
 * Sends changed alert options to the provider. When updated document options come back, the full
 * landing load reruns with them; a null result shows the generic error.
 */
package app.alert

import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertOptionsDto

class SwitchEmailClickedCoroutine(
    private val logic: DocumentsLandingLogic,
    private val alertOptions: List<AlertOptionsDto>
) {
    suspend fun switchEmailClicked() {
        val documentOptions = logic.documentOptionsProvider.updateAlertOptions(alertOptions)
        if (documentOptions != null) {
            logic.handleDocumentOptions(documentOptions)
        } else {
            logic.view.showGenericError()
        }
    }
}
