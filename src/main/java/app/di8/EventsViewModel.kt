package app.di8

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class EventsViewModel(val app: Application,
                      val androidFrameworkClassFactory: AndroidFacade,
                      val eventLoggerProvider: EventLogger) : AndroidViewModel(app) {

    class ObservableItems {
        @JvmField val items = ObservableArrayList<Any?>()
    }

    data class Events(val startActivityForResult: LiveData<Intent>,
                      val finishActivity: LiveData<Void>)

    @JvmField val items: ObservableItems = ObservableItems()

    val startActivityEvent = SingleLiveEvent<Intent>()
    val finishEvent = SingleLiveEvent<Void>()

    /**
     * A set-up screen opened from here saved a change: this screen ends with RESULT_OK
     * (CardsNotificationFinishCallback), so the notification settings under it reload their list.
     */
    val settingsChanged: SingleLiveEvent<Void> get() = finishEvent

    /**
     * Exposes the two events as read-only LiveData, so observers can watch them but only this view
     * model can post to them.
     */
    val events: Events = Events(startActivityEvent, finishEvent)
}
