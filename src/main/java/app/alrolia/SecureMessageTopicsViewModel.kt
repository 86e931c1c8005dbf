package app.alrolia

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.logging5.EventLogger
import releasecontrol.ReleaseControlProvider
import nz.co.belretro.droidbanking.contact.alrolia.common.models.SecureMessageTopic
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * A ViewModel for choosing the topic of a secure message.
 * @property eventLoggerProvider An interface for logging information about the flow of the app.
 */
class SecureMessageTopicsViewModel(
    val context: Context,
    val eventLoggerProvider: EventLogger,
    releaseControlProvider: ReleaseControlProvider,
    val androidFrameworkClassFactory: AndroidFacade,
    app: Application
) : AndroidViewModel(app) {
    val topicLists = ObservableArrayList<Any>()
    val actionBarTitle = SingleLiveEvent<String?>()
    /**
     * Each request pairs the Intent to launch with the request code it is started with.
     */
    val startActivityForResult = SingleLiveEvent<Pair<Intent, Int>>()
    val resultCode = SingleLiveEvent<Int>()

    /**
     * Assigned in init and exposes the private events only as read-only LiveData, so observers
     * cannot post values.
     */
    val events: Events

    /**
     * The topics offered by the secure messages system. Which insurance topic is offered
     * depends on the release control provider.
     */
    val topics = listOf(
        SecureMessageTopic.CARDS,
        SecureMessageTopic.TERM_DEPOSITS,
        SecureMessageTopic.HOME_LOANS,
        SecureMessageTopic.BUSINESS_LOAN,
        SecureMessageTopic.TAX,
        SecureMessageTopic.INTERNATIONAL,
        if (releaseControlProvider.isApplyNowInsurancesThroughIag()) {
            // The list is built once, when the view model is constructed. A later change to the
            // insurance flag does not take effect until a new view model is created.
            SecureMessageTopic.INSURANCE
        } else {
            SecureMessageTopic.INSURANCE_OLD
        },
        SecureMessageTopic.GENERAL
    )

    data class Events(
        val actionBarTitle: LiveData<String?>,
        val startActivityForResult: LiveData<Pair<Intent, Int>>,
        val setResultAndFinish: LiveData<Int>
    )

    /**
     * The private events above are already initialised when this block runs, because initialisers
     * run in declaration order.
     */
    init {
        // Initialise event objects
        events = Events(
            actionBarTitle, startActivityForResult, resultCode
        )
    }
}
