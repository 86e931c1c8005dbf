/*
 * Holds the payee name, value and date that the dispute activity copies from its intent. It also
 * carries two one-shot event streams that the screen's action classes write to: intents to start
 * and toast text. The activity observes both through events and registers this object as a
 * lifecycle observer.
 */
package nz.co.belretro.droidbanking.transactions.details.logic

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import app.config.AppConfig
import app.android.AndroidFacade
import app.logging5.EventLogger
import app.messaging.MessageView
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class TransactionDisputeViewModel(
    val app: Application,
    val configurationProvider: AppConfig,
    val clipboardDataProvider: MessageView,
    val eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade,
) : AndroidViewModel(app), DefaultLifecycleObserver {

    // DATA FROM INTENT
    var payeeName: String? = null
    var transactionValue: String? = null
    var transactionDate: String? = null

    val timeoutSeconds = 60

    // Intent trigger event
    val startActivityIntentData = SingleLiveEvent<Intent>()

    // Toast trigger event
    val toastData = SingleLiveEvent<String>()

    // Collated event wrapper
    val events = Events(
        startActivityIntent = startActivityIntentData,
        showToast = toastData,
    )

    /**
     * Read-only LiveData views of the same two SingleLiveEvent objects above, so observers can
     * watch them but not post to them.
     */
    data class Events(
        val startActivityIntent: LiveData<Intent>,
        val showToast: LiveData<String>,
    )
}
