/*
 * Holds the state for the device-activation setup screen and checks on each resume that a session
 * still exists. The view binds to observables for the loading flag and the two texts. It also
 * subscribes to events, whose two LiveData entries are the same SingleLiveEvent instances as
 * showSmsActivationEvent and finishActivityEvent. Because the class is a LifecycleObserver,
 * screenResumed runs on every ON_RESUME of the owner it is registered with.
 */
package nz.co.belretro.droidbanking.login.slowlogin.logic

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import accounts3.AccountRepository
import auth.ping.AuthService
import app.logging5.EventLogger
import kotlinx.coroutines.Job
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class DeviceActivationSetupViewModel(
    app: Application,
    private val sessionProvider: AccountRepository,
    val mibAuthenticationProvider: AuthService,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app), LifecycleObserver {

    data class Events(val showSMSActivationActivity: LiveData<Boolean>,
                      val finishActivity: LiveData<Boolean>)

    class DeviceActivationObservables {
        @JvmField val loading = ObservableBoolean()
        @JvmField val primaryText = ObservableField<String>("")
        @JvmField val secondaryText = ObservableField<String>("")
    }

    val coroutineScope: Job = Job()

    @JvmField val showSmsActivationEvent = SingleLiveEvent<Boolean>()
    @JvmField val finishActivityEvent = SingleLiveEvent<Boolean>()

    /**
     * Cleared to false on every resume. Nothing in this class ever sets it to true.
     */
    @JvmField var activationPending: Boolean = false

    val events: Events =
        Events(showSmsActivationEvent, finishActivityEvent)
    @JvmField val observables = DeviceActivationObservables()

    override fun onCleared() {
        super.onCleared()
        // Cancels coroutineScope, a plain Job, when the ViewModel is cleared.
        coroutineScope.cancel()
    }

    /**
     * Lifecycle Methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun screenResumed() {
        // Without a session the screen is asked to close. The loading and pending flags
        // below are reset in both cases.
        if (!sessionProvider.hasSession()) {
            finishActivityEvent.value = true
        }
        observables.loading.set(false)
        activationPending = false
    }

}
