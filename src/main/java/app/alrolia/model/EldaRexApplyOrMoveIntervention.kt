package app.alrolia.model

import android.app.Application
import androidx.databinding.ObservableField
import app.android.AndroidFacade
import app.intent.FeatureModulesProvider
import app.logging5.EventLogger
import app.securemessage.model.SecureMessageSubTopic
import nz.co.belretro.droidbanking.contact.R

/**
 * Secure message intervention for home loans, offering to apply for a new loan or move an existing one.
 */
class EldaRexApplyOrMoveIntervention(
    eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    val featureModulesProvider: FeatureModulesProvider,
    app: Application,
) : SecureMessageIntervention(app, eventLoggerProvider) {

    /**
     * Call-back description for the bound sub-topic (apply or move).
     */
    val callBackDescription = ObservableField<String>()

    /**
     * super runs first so subTopic and the action bar title are set before the description.
     */
    override fun bindSubTopic(subTopic: SecureMessageSubTopic) {
        super.bindSubTopic(subTopic)
        callBackDescription.set(
            app.getString(
                if (subTopic.labelRes == R.string.AlroLia_SubTopicEldaRexApply) {
                    R.string.SecureMessageIntervention_EldaRexApplyOrMove_CallBackDescription_Apply
                } else {
                    R.string.SecureMessageIntervention_EldaRexApplyOrMove_CallBackDescription_Move
                }
            )
        )
    }
}
