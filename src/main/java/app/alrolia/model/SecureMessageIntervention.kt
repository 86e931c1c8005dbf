/*
 * Base view model for secure message interventions. bindSubTopic stores the sub-topic and posts
 * its label as the action bar title, and two methods log tryAlternative analytics events. Four
 * single-shot streams are bundled read-only in events. Subclasses that override bindSubTopic call
 * super first, so they can then replace the title.
 */
package app.alrolia.model

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import analytics.AnalyticsEvent as Event
import app.logging5.EventLogger
import app.securemessage.model.SecureMessageSubTopic
import kotlin.Pair
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant.DiversionType
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * Together with eventType this gives the id "startSecureMessage:4.tryAlternative", which both log
 * methods share.
 */
private const val eventName = "startSecureMessage"
private const val eventType = "tryAlternative"

open class SecureMessageIntervention(
    val app: Application,
    private val eventLoggerProvider: EventLogger,
) : AndroidViewModel(app) {

    /**
     * Reading this before bindSubTopic has run throws UninitializedPropertyAccessException.
     */
    lateinit var subTopic: SecureMessageSubTopic
        private set

    val actionBarTitle = SingleLiveEvent<String>()

    open fun bindSubTopic(subTopic: SecureMessageSubTopic) {
        this.subTopic = subTopic
        actionBarTitle.value = app.getString(subTopic.labelRes)
    }

    /**
     * Records both the result, which may be null, and the diversion type's event text under the
     * shared id.
     */
    fun logTryAlternative(
        result: String?,
        diversionType: DiversionType,
    ) {
        Event.EventBuilder().apply {
            setId("$eventName:4.$eventType")
            putData("result", result)
            putData("diversionType", diversionType.eventText)
            build(eventLoggerProvider)
        }
    }

    /**
     * Uses the same id as logTryAlternative but omits the diversionType entry.
     */
    fun logAlternativeResult(result: String?) {
        Event.EventBuilder().apply {
            setId("$eventName:4.$eventType")
            putData("result", result)
            build(eventLoggerProvider)
        }
    }

    val startActivity: SingleLiveEvent<Intent> = SingleLiveEvent()
    val startActivityForResult: SingleLiveEvent<Pair<Intent, Int>> = SingleLiveEvent()
    val setResultAndFinish: SingleLiveEvent<Int> = SingleLiveEvent()

    /**
     * Must stay below the streams it wraps, since properties initialize in declaration order and
     * an earlier position would capture nulls.
     */
    val events = Events(actionBarTitle, startActivity, startActivityForResult, setResultAndFinish)

    data class Events(
        val actionBarTitle: LiveData<String>,
        val startActivity: LiveData<Intent>,
        val startActivityForResult: LiveData<Pair<Intent, Int>>,
        val setResultAndFinish: LiveData<Int>,
    )
}
