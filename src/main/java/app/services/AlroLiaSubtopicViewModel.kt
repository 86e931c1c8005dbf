/*
 * Backs a screen that lists items for a secure-message subtopic and lets the user skip ahead to
 * the compose screen. The view binds to the observable title, subtitle and items. Navigation goes
 * out through one-shot events that Events exposes as read-only LiveData. The subTopic must be set
 * before skipStep runs, because its value is written into the intent extras.
 */
package app.services

import accounts3.AccountRepository
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider.EventBuilder
import app.media.ImageLoader
import app.securemessage.model.SecureMessageCardModel
import app.securemessage.model.SecureMessageSubTopic
import kotlin.Pair
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AlroLiaSubtopicViewModel(
    context: Context,
    val sessionProvider: AccountRepository,
    val imageLoader: ImageLoader,
    private val eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    app: Application
) : AndroidViewModel(app) {

    /**
     * Typed as Any, so the list can hold items of different types.
     */
    val items = ObservableArrayList<Any>()
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val actionBarTitleEvent = SingleLiveEvent<String>()
    val startActivityEvent = SingleLiveEvent<Pair<Intent, Int>>()
    val finishEvent = SingleLiveEvent<Int>()

    val events = Events(
        actionBarTitle = actionBarTitleEvent,
        startActivityForResult = startActivityEvent,
        setResultAndFinish = finishEvent
    )
    /**
     * Reading this before it is assigned throws, so skipStep needs it set first.
     */
    lateinit var subTopic: SecureMessageSubTopic
    var cardModels: List<SecureMessageCardModel> = emptyList()
    val context = context

    /**
     * Logs the skip, builds an intent for the compose activity with the subtopic extras and posts
     * it with its request code for the view to start for a result.
     */
    fun skipStep() {
        logEvent("Skip this step")
        val intent = androidFrameworkClassFactory.newIntentForClass(context, AlroLiaComposeActivity::class.java)
        AlroLiaComposeActivity.Launcher.putExtras(intent, subTopic)
        // 4939 is the request code for the compose screen result
        startActivityEvent.value = Pair(intent, 4939)
    }

    /**
     * Every call logs under the same event id; only the result value changes, and it may be null.
     */
    fun logEvent(result: String?) {
        EventBuilder()
            .setId("startSecureMessage:3.chooseAccount")
            .putData("result", result)
            .build(eventLoggerProvider)
    }

    data class Events(
        val actionBarTitle: LiveData<String>,
        val startActivityForResult: LiveData<Pair<Intent, Int>>,
        val setResultAndFinish: LiveData<Int>
    )
}
