/*
 * Holds the state of a card terms screen: whether the terms were accepted, the chosen card and
 * styled text for binding. It also holds two one-shot events, one carrying a card with a Boolean
 * and one carrying a pair of strings, which are handed to observers through Events.
 */
package app.cardpin

import android.app.Application
import android.text.Spanned
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.logging5.EventLogger
import kotlin.Pair
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

class CardTermsViewModel(
    private val app: Application,
    val spannableProvider: SpanStyler,
    val eventLoggerProvider: EventLogger
): ViewModel() {
    var termsAccepted = false
    var selectedCard: EftposCard? = null
    val textState = SpannedTextState()
    val pinEntryEvent = SingleLiveEvent<Pair<EftposCard, Boolean>>()
    val termsEvent = SingleLiveEvent<Pair<String, String>>()

    /**
     * Hands out the same event objects typed as LiveData, so observers only read them while this
     * class sets their values.
     */
    val events = Events(
        startPinEntry = pinEntryEvent,
        startTermsAndConditionsActivity = termsEvent
    )

    class SpannedTextState {
        // The view binds to this field and updates whenever a new Spanned is set.
        val text = ObservableField<Spanned>()
    }

    data class Events(
        val startPinEntry: LiveData<Pair<EftposCard, Boolean>>,
        val startTermsAndConditionsActivity: LiveData<Pair<String, String>>
    )

}
