/*
 * Secure message intervention that, while it is constructed, fills one notification action model
 * with customer details title, subtext and button text. It also attaches a listener that points
 * back at this intervention, and exposes the model through modelHolder.
 */
package app.alrolia.model

import android.app.Application
import app.android.AndroidFacade
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel

/**
 * Secure message intervention offering the customer details option as an action notification.
 */
class CustomerDetailsIntervention(
    app: Application,
    val androidFrameworkClassFactory: AndroidFacade,
    eventLoggerProvider: EventLogger,
) : SecureMessageIntervention(app, eventLoggerProvider) {

    class ModelHolder {
        val model = SGNotificationActionModel()
    }

    /**
     * Must be declared above the init block, because Kotlin runs property initializers and init
     * blocks in declaration order, so the holder would still be null when init fills it.
     */
    val modelHolder = ModelHolder()

    init {
        modelHolder.model.apply {
            title.set(app.getString(R.string.SecureMessageIntervention_CustomerDetails_Option1))
            message.set(app.getString(R.string.SecureMessageIntervention_CustomerDetails_Option1SubText))
            linkUrl.set(app.getString(R.string.SecureMessageIntervention_CustomerDetails_Option1Button))
            buttonEnabled.set(true)
            messageVisible.set(false)
            enabled.set(true)
            textState.count.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info)
            // The listener receives this intervention itself, not the model, so it can reach the
            // intervention's state and events.
            listener = AlroLiaCustomerDetailsAction(this@CustomerDetailsIntervention)
        }
    }
}
