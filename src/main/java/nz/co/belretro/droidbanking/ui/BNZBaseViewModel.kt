package nz.co.belretro.droidbanking.ui

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.events2.ActivityFinishEvent
import app.injection.PersonalDaggerHelper
import app.playback.PlaybackTimer
import app.session4.SessionStateListener
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.greenrobot.eventbus.Subscribe

/**
 * The session side of BNZBaseActivity's screens: it records the customer's last interaction for the
 * session timeout and, while a logged-in screen is created, listens on the session bus: a log-off
 * sends the screen to the log-in and finishes it, a timeout resets the application.
 */
class BNZBaseViewModel(app: Application) : AndroidViewModel(app), DefaultLifecycleObserver,
    SessionStateListener.SessionHandle {

    private val component = PersonalDaggerHelper.getPersonalDaggerInterface()
    private val eventBus: SessionStateListener = component.sessionStateListener()

    val sessionTracker = SessionTracker(component.lastActiveTracker)
    val uiEvents = UiEvents()
    var loggedInActivity = true

    override fun onCreate(owner: LifecycleOwner) {
        eventBus.addHandle(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        eventBus.removeHandle(this)
    }

    @Subscribe
    fun onEvent(event: ActivityFinishEvent) {
        if (!loggedInActivity) return
        if (event.isTimeout) {
            uiEvents.resetApplication.value = null
        } else {
            val login = component.androidFacade().newIntentForClass(getApplication(), component.navigationActions().loginActivity)
            login.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            uiEvents.navigateTo.value = login
            uiEvents.finishActivity.value = null
        }
    }

    class UiEvents {
        val finishActivity = SingleLiveEvent<Void?>()
        val resetApplication = SingleLiveEvent<Void?>()
        val navigateTo = SingleLiveEvent<Intent>()
    }

    /** The session timeout's record of the last interaction (the app's last-active tracker), in epoch milliseconds. */
    class SessionTracker(private val lastActiveTracker: PlaybackTimer) {
        fun updateLastInteraction(millis: Long) {
            lastActiveTracker.setDuration(millis)
        }
    }
}
