package app.notifications.setup

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.threading.MainThreadDispatcher
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.logic.AmountCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AmountSelectViewModel(private val application: Application, private val delayedCallbackProvider: MainThreadDispatcher) : AndroidViewModel(application) {
    internal lateinit var amountCellModel: AmountCellModel
    /**
     * Internal and mutable so AmountSelectedCallback can post a choice; outside observers only see
     * it read-only through events.
     */
    internal val amountSelected: SingleLiveEvent<Int> = SingleLiveEvent()
    val selectState: AmountSelectState = AmountSelectState()
    val events = Events(amountSelected)

    data class Events(val amountSelected: LiveData<Int>)
    class AmountSelectState {
        // Observable so bound lists refresh when amounts change.
        val amounts = ObservableArrayList<Int>()
    }
}
