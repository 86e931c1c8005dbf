package nz.co.belretro.droidbanking.ui

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.navigation2.NavigationActions
import app.session4.SessionStateListener
import app.intent.FeatureModulesProvider
import app.android.AndroidFacade
import org.greenrobot.eventbus.Subscribe
import app.logging3.ErrorLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.logon.home.logic.LogonHomeBundleWrapper
import nz.co.belretro.droidbanking.modules.addressables.LoginAddressable.PaymentRequestsActivity
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.paymentrequests.PaymentRequestAuthEvent
import accounts3.AccountRepository
import app.events2.ActivityFinishEvent
import app.playback.PlaybackTimer

/**
 * Turns bus events into single-shot events for the logged-in activity, which starts an activity,
 * finishes or forces logoff when they fire.
 */
class BNZLoggedInActionBarViewModel(
        app: Application,
        val componentResolutionProvider: NavigationActions,
        val eventBusProvider: SessionStateListener,
        val sessionProvider: AccountRepository,
        val sessionTimeoutManager: PlaybackTimer,
        private val androidFrameworkClassFactory: AndroidFacade,
        val crashlyticsProvider: ErrorLogger,
        private val featureModulesProvider: FeatureModulesProvider
) : AndroidViewModel(app), SessionStateListener.SessionHandle,LifecycleObserver {
    val startActivityEvent = SingleLiveEvent<Intent>()
    val finishEvent = SingleLiveEvent<Intent?>()
    val forceLogoffEvent = SingleLiveEvent<Void?>()

    /**
     * Read-only LiveData views of the same events, so both routes deliver one stream.
     */
    val event = Event(
            startActivity = startActivityEvent,
            finish = finishEvent,
            forceLogoff = forceLogoffEvent
    )

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // addHandle and removeHandle each switch the handle, so it listens on the bus only from a
        // resume until the next pause.
        eventBusProvider.addHandle(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        eventBusProvider.removeHandle(this)
    }
    
    // Sends the user back to the login screen and finishes this activity.
    @Subscribe
    fun onEvent(event: ActivityFinishEvent) {
        // Obtain the Login Activity from component factory
        val requiringActivity = componentResolutionProvider.getLoginActivity()
        // Start login in a new task, clearing the current one
        val newLoginActivityIntent = androidFrameworkClassFactory.run {
            // Open login using application context, and for new activity class
            newIntentForClass(getApplication<Application>(), requiringActivity).apply {
                // CLEAR_TASK will terminate any other logged in activities
                // NEW_TASK is required to create a new task
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION

            }
        }
        // The bundle is attached even when empty; only a timeout adds an Error logoff reason and
        // the timeout message under "HAEM".
        val bundle =  androidFrameworkClassFactory.newBundle()
        if(event.isTimeout){
            val error = getApplication<Application>().getString(R.string.rest_api_request_timeout_message)
            bundle.run {
                LogonHomeBundleWrapper.setLogoffReason(this, LogonHomeBundleWrapper.LogoffReason.Error)
                BundleWrapper.putString(this, "HAEM", error)
            }
        }
        // Add the included extras
        newLoginActivityIntent.putExtras(bundle)
        // Login is published before finish, so the activity starts login and then closes itself;
        // the null finish value is only a signal.
        startActivityEvent.value = newLoginActivityIntent
        finishEvent.value = null

    }

    /**
     * Opens the payment requests screen with the event's request carried in its arguments.
     */
    @Subscribe
    fun onPaymentRequestAuthEvent(event: PaymentRequestAuthEvent) {
        val intent = featureModulesProvider.createIntent(
                PaymentRequestsActivity,
                PaymentRequestsActivity.Arguments(event.paymentRequestDTO))

        startActivityEvent.value = intent
    }

    data class Event(
            val startActivity: LiveData<Intent>,
            val finish: LiveData<Intent?>,
            val forceLogoff: LiveData<Void?>
    )
}
