package app.alrolia.model

import android.app.Application
import app.android.AndroidFacade
import app.logging5.EventLogger
import app.securemessage.model.SecureMessageSubTopic
import nz.co.belretro.droidbanking.contact.R

/**
 * Secure message intervention for travel notices; shows the travel notice title in the action bar.
 */
class TravelNoticeIntervention(
    app: Application,
    val androidFrameworkClassFactory: AndroidFacade,
    val eventLoggerProvider: EventLogger,
) : SecureMessageIntervention(app, eventLoggerProvider) {

    /**
     * super sets the sub-topic label as title first; this then replaces it, so the travel notice
     * title wins.
     */
    override fun bindSubTopic(subTopic: SecureMessageSubTopic) {
        super.bindSubTopic(subTopic)
        actionBarTitle.value =
            app.getString(R.string.SecureMessageIntervention_TravelNotice_Title)
    }
}
