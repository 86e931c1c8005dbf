/*
 * Holds a Compose state slot that starts as null and a one-shot finish signal for a success
 * screen, exposing the signal read-only through Events.
 */
package app.paper

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.deliveryoptions.DeliveryOptionActions
import app.deliveryoptions.DeliveryTextFormatter
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class DocumentViewModel(
    val app: Application,
    val documentEventLoggerProvider: DeliveryOptionActions,
    val annotatedStringProvider: DeliveryTextFormatter,
    val androidFrameworkClassFactory: AndroidFacade,
) :
    AndroidViewModel(app) {
    data class TurnPaperOnOrOffSuccessScreenState(
        val isTurnPaperOffFlow: Boolean,
        val deliveryDestinationParagraph: AnnotatedString,
    )

    val resultState = mutableStateOf<Any?>(null)

    /**
     * The signal is typed as LiveData here, so observers can watch it but cannot post to it.
     */
    data class Events(val finishActivity: LiveData<Void>)

    val finishSignal = SingleLiveEvent<Void>()
    val events = Events(finishSignal)

    /** The success screen's Done button closes it. */
    fun doneButtonOnClick() {
        /**
         * Void has no instances, so null is the only value that can be set, and setting it is what
         * fires the finish event.
         */
        finishSignal.value = null
    }
}
