/*
 * Turns screen lifecycle callbacks and bus events into one-shot LiveData signals that a screen
 * observes. The instance registers with eventBusProvider on pause and unregisters on resume. On
 * pause it may also fire the slide-out signal, depending on a flag in bundleWrapper. A
 * MultiChannelAuthEvent either raises a "2FA unavailable" dialog while the cool-down is active, or
 * builds an authentication-request intent carrying the event's request and posts it through
 * startActivityEvent.
 */
package nz.co.belretro.droidbanking.ui

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.session4.SessionStateListener
import app.intent.FeatureModulesProvider
import app.android.AndroidFacade
import org.greenrobot.eventbus.Subscribe
import app.adapters.AuthIntentRequest
import app.adapters.MultiChannelAuthEvent
import app.navigation.AuthenticationRequestActivityDestination
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.devices.view.SecondFactorCoolDownProvider

open class BNZActionBarActivityViewModel(
        app: Application,
        val eventBusProvider: SessionStateListener,
        private val secondFactorCoolDownProvider: SecondFactorCoolDownProvider,
        val androidFrameworkClassFactory: AndroidFacade,
        private val featureModulesProvider: FeatureModulesProvider
) : AndroidViewModel(app), SessionStateListener.SessionHandle, LifecycleObserver {
    val startActivityEvent = SingleLiveEvent<Intent>()
    val showSlideInAnimationEvent = SingleLiveEvent<Void?>()
    val showCloseIconEvent = SingleLiveEvent<Int>()
    val showSlideOutAnimationEvent = SingleLiveEvent<Void?>()
    val showDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()

    /**
     * Wraps the same SingleLiveEvent instances, typed as LiveData, so observers can watch them but
     * cannot set them.
     */
    val event = Event(
            startActivity = startActivityEvent,
            showSlideInAnimation = showSlideInAnimationEvent,
            showCloseIcon = showCloseIconEvent,
            showSlideOutAnimation = showSlideOutAnimationEvent,
            showDialog = showDialogEvent
    )

    /**
     * Must be assigned before the first ON_PAUSE, or activityPaused throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bundleWrapper: BundleWrapper

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun activityPaused() {
        // Bus events reach this handle only while the screen is resumed (see activityResumed).
        eventBusProvider.addHandle(this)
        // A missing "BNZFBW_SSA" key counts as false, so no slide-out signal is sent.
        if (bundleWrapper.getBoolean("BNZFBW_SSA", false)) {
            // The payload is Void?, so null is the only value; setting it is the signal itself.
            showSlideOutAnimationEvent.value = null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun activityResumed() {
        eventBusProvider.removeHandle(this)
    }

    @Subscribe
    fun onEvent(event: MultiChannelAuthEvent) {
        // Checked on every event; while the cool-down is active, no intent is built and only the
        // dialog is shown.
        if (secondFactorCoolDownProvider.isCoolDownActive) {
            val params = SGMaterialAlertDialogFragment.DialogParams().apply {
                title = getApplication<Application>().getString(R.string.SecondFactorAuthentication_2FAUnavailable_Title)
                message = getApplication<Application>().getString(R.string.SecondFactorAuthentication_2FAUnavailable_Message)
                positiveText = getApplication<Application>().getString(R.string.Ok)
                dialogId = 1
            }
            showDialogEvent.value = params
        } else {
            val intent = featureModulesProvider.createIntent(AuthenticationRequestActivityDestination.INSTANCE, null).apply {
                // With CLEAR_TOP, if the target activity is already in the task, the activities
                // above it are closed.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // The request DTO goes in under "MCABW_AR" through a wrapper on this same intent,
            // before the intent is posted below.
            AuthIntentRequest(intent, androidFrameworkClassFactory).run {
                putSerializable("MCABW_AR", event.multiChannelAuthRequestDTO)
            }

            startActivityEvent.value = intent
        }
    }

    data class Event(
            val startActivity: LiveData<Intent>,
            val showSlideInAnimation: LiveData<Void?>,
            val showCloseIcon: LiveData<Int>,
            val showSlideOutAnimation: LiveData<Void?>,
            val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>
    )
}
