/*
 * Secure message intervention that, during construction, configures one notification action model
 * with send-money-online title, description and call-to-action texts. It then attaches a listener
 * bound to this intervention, so the model exposed by modelHolder is ready once the constructor
 * returns.
 */
package app.alrolia.model

import android.app.Application
import app.android.AndroidFacade
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel

/**
 * Secure message intervention offering to send money online.
 */
class SendMoneyIntervention(
    app: Application,
    val androidFrameworkClassFactory: AndroidFacade,
    eventLoggerProvider: EventLogger,
) : SecureMessageIntervention(app, eventLoggerProvider) {

    class ModelHolder {
        val model = SGNotificationActionModel()
    }

    /**
     * Declared before init because initializers run top to bottom, and init dereferences this
     * holder.
     */
    val modelHolder = ModelHolder()

    init {
        modelHolder.model.apply {
            title.set(app.getString(R.string.SecureMessageIntervention_SendMoneyOnline_Title))
            message.set(app.getString(R.string.SecureMessageIntervention_SendMoneyOnline_Description))
            linkUrl.set(app.getString(R.string.SecureMessageIntervention_SendMoneyOnline_CallToAction))
            buttonEnabled.set(true)
            messageVisible.set(false)
            enabled.set(true)
            textState.count.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info)
            // The action receives the intervention itself, giving it access to the intervention's
            // state and events.
            listener = AlroLiaInternationalPaymentAction(this@SendMoneyIntervention)
        }
    }
}
