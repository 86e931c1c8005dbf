package di.app

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * The loan notification settings list: its cells (settingsItems.items, filled by the screen), the
 * setup screen to open (loanState.valueData) and the request to close (loanState.errorData).
 */
class LoanNotificationSettingsViewModel(val appContext: Application,
                                        val androidFrameworkClassFactory: AndroidFacade,
                                        val eventLoggerProvider: EventLogger) : AndroidViewModel(appContext) {

    class SettingsItems {
        @JvmField val items = ObservableArrayList<Any?>()
    }

    data class LoanState(val valueData: LiveData<Intent>, val errorData: LiveData<Void>)

    @JvmField val settingsItems = SettingsItems()

    val startActivityEvent = SingleLiveEvent<Intent>()
    val finishEvent = SingleLiveEvent<Void>()

    /** Posted when the setup screen opened from here reports a saved change. */
    val refreshEvent = SingleLiveEvent<Void>()

    val loanState = LoanState(startActivityEvent, finishEvent)
}
