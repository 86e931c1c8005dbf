/*
 * Holds state for a screen about one EFTPOS card: the chosen card, a title for data binding and
 * two one-shot events.
 */
package app.cardpin

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class EftposCardViewModel(
    val app: Application,
    val eventLoggerProvider: EventLogger
) : ViewModel() {

    var selectedCard: EftposCard? = null
    val titleState: CardTitleState = CardTitleState()
    val cardLiveData = SingleLiveEvent<EftposCard>()
    val iconLiveData = SingleLiveEvent<Drawable>()

    /**
     * Exposes the two events as read-only LiveData, so the view observes them while this class
     * posts a card or a navigation drawable.
     */
    val events = Events(
        updateSuccess = cardLiveData,
        navigationIcon = iconLiveData
    )


    data class Events(
        val updateSuccess: LiveData<EftposCard>,
        val navigationIcon: LiveData<Drawable>
    )

    class CardTitleState {
        val title = ObservableField<String>()
    }

}
