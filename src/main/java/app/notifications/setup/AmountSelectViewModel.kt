package app.notifications.setup

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.threading.MainThreadDispatcher
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.logic.AmountCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AmountSelectViewModel(private val application: Application, val delayedCallbackProvider: MainThreadDispatcher) : AndroidViewModel(application) {
    /** The application, for the strings and resources the sheet loads. */
    val context: Application get() = getApplication()
    /** The ticked row; null until one is chosen or matches the saved amount. */
    internal var amountCellModel: AmountCellModel? = null
    /**
     * Internal and mutable so AmountSelectedCallback can post a choice; outside observers only see
     * it read-only through events.
     */
    internal val amountSelected: SingleLiveEvent<Int> = SingleLiveEvent()
    @JvmField val selectState: SelectState = SelectState()
    val events = Events(amountSelected)

    data class Events(val amountSelected: LiveData<Int>)
    class SelectState {
        // Observable so bound lists refresh when amounts change.
        @JvmField val amounts = ObservableArrayList<SGCellModel>()
    }
}
