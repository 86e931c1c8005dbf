/*
 * Fetches the document options, copies them into the shared provider's fields and then posts an
 * update event. isFetchPending is cleared on both paths. A null fetch resets notificationsEnabled,
 * leaves deliveryOptions unchanged and posts no event.
 */
package quarivik

import app.events2.Event
import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertTypeDto

/**
 * Loads the document options. Notifications count as enabled when any alert other than
 * payment due is delivered by e-mail.
 */
internal class DocumentOptionsLoader(
    private val provider: PersonalFenleToSettingsMenuProvider
) {
    suspend operator fun invoke() {
        val documentOptions = provider.documentOptionsProvider.fetchDocumentOptions()
        if (documentOptions != null) {
            provider.apply {
                isFetchPending = false
                deliveryOptions = documentOptions.deliveryOption

                // The flag is reset before the loop so that a true from an earlier load does not
                // survive. The loop stops at the first option that matches.
                notificationsEnabled = false
                for (option in documentOptions.alertOptions) {
                    val alertType = option.alertType
                    val channels = option.alertChannels
                    if (alertType != AlertTypeDto.PAYMENT_DUE && (channels.contains("email") || channels.contains("workEmail"))) {
                        notificationsEnabled = true
                        break
                    }
                }

                // The event is posted only after the fields are updated, so listeners read the new
                // values.
                personalEventBusProvider.post(DocumentOptionsUpdated())
            }
        } else {
            provider.apply {
                isFetchPending = false
                notificationsEnabled = false
            }
        }
    }

    class DocumentOptionsUpdated : Event()
}
