/*
 * Drives a PIN setup screen: the pin pad listener takes the confirmed PIN, enrolls it on a
 * coroutine, and reports the outcome through one-shot events and observable UI state. On success
 * it enables the PIN, sets pinSaved and fires the tick animation event. animationEndListener then
 * calls navigateOnSuccess when the animator it is attached to ends. On failure the error is
 * logged, a dialog is requested and the pad is reset. The coroutine scope lives until onCleared
 * cancels it.
 */
package app.di11

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.content.Intent
import androidx.annotation.AnimRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import authentication.AuthenticationMaintenanceProvider
import biometric.BiometricManagerProvider
import kotlinx.coroutines.Job
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.android.AndroidFacade
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import app.navigation2.NavigationActions
import app.network3.NetworkService
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.setup.ui.BiometricSetupActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.pinpad.PinPadListenerAdapter
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.util2.AppUtils.Companion.createCoroutineScope
import app.session2.SessionStore

class PinSetupViewModel(
    val app: Application,
    val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    val loginFlowTransitoryPasswordProvider: SessionStore,
    val biometricManagerProvider: BiometricManagerProvider,
    val componentResolutionProvider: NavigationActions,
    val eventLoggerProvider: EventLogger,
    val networkRequestProvider: NetworkService,
    val crashlyticsProvider: ErrorLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app) {

    /**
     * Uses the main dispatcher because the coroutine writes LiveData values, which must happen on
     * the main thread; the own Job lets onCleared cancel a pending enrollment.
     */
    val coroutineScope = createCoroutineScope(
        coroutineDispatcherProvider.mainDispatcher + Job()
    )

    /**
     * Void? events carry no payload; assigning null to value only signals the view.
     */
    val animateToConfirmMessageEvent = SingleLiveEvent<Void?>()
    val animateToFirstMessageEvent = SingleLiveEvent<Void?>()
    val showErrorDialogWithCallbackEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val showErrorDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val launchActivityEvent = SingleLiveEvent<ActivityLaunchData>()
    val showTickAnimationEvent = SingleLiveEvent<Void?>()
    val finishEvent = SingleLiveEvent<Void?>()
    /**
     * Set to true only after enrolment succeeds and never reset in this class.
     */
    var pinSaved: Boolean = false


    @JvmField val uiState = PinSetupUiState()
    /**
     * Wraps the same event instances as read-only LiveData, so the view can observe them but
     * cannot fire them.
     */
    val events = Events(
        animateToConfirmMessageEvent,
        animateToFirstMessageEvent,
        showErrorDialogWithCallbackEvent,
        showErrorDialogEvent,
        launchActivityEvent,
        showTickAnimationEvent,
        finishEvent
    )
    @JvmField val pinPadModel = SGPinPadModel()

    val pinPadListener = object : PinPadListenerAdapter() {
        // Runs once the pad has a confirmed PIN; loading stays on until one of the error paths
        // clears it.
        override fun onPinEntrySuccessful(successfulPin: String) {
            uiState.loading.set(true)
            uiState.inputEnabled.set(true)

            coroutineScope.launch {
                // Requires the session store to hold an access token; a null token throws here,
                // inside the coroutine.
                val accessToken = loginFlowTransitoryPasswordProvider.getAccessToken()!!
                val response = authenticationMaintenanceProvider.enrollPin(successfulPin, accessToken)
                // Any non-null errorCode counts as failure, whatever else the response holds.
                if (response.errorCode != null) {
                    val exception =
                        Throwable("Error setting pin. errorCode ${response.errorCode}, message ${response.errorMessage}")
                    crashlyticsProvider.logError(exception)
                    // For "noConnection", if the network is reported available, the error waits
                    // for a non-null listener callback; otherwise it shows at once. Every other
                    // code goes to the generic error dialog.
                    when (response.errorCode) {
                        "noConnection" -> if (networkRequestProvider.isNetworkAvailable(app)) {
                            networkRequestProvider.registerListener {
                                if (it != null) {
                                    showNoConnectionError()
                                }
                            }
                        } else {
                            showNoConnectionError()
                        }
                        else -> showGenericError()
                    }
                } else {
                    // Marks the PIN as enabled before the tick event, so anything that runs after
                    // the animation sees it set.
                    authenticationMaintenanceProvider.setPinEnabled(true)
                    pinSaved = true
                    showTickAnimationEvent.value = null
                }
            }
        }

        // Only switches the prompt to the confirm message; the first PIN is not kept here.
        override fun onFirstPinEntered(firstPin: String) {
            animateToConfirmMessageEvent.value = null
        }

        // After the error shake, the prompt returns to the first-entry message so the user starts
        // over.
        override fun onAnimationEnded(animationType: SGPinPadModel.AnimationType) {
            if (animationType == SGPinPadModel.AnimationType.ERROR_SHAKE) {
                animateToFirstMessageEvent.value = null
            }
        }
    }

    val animationEndListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            navigateOnSuccess()
        }
    }

    /**
     * If biometrics are available and fingerprint is not yet enabled, it opens
     * BiometricSetupActivity with a slide transition. Otherwise it launches the intent from
     * NavigationActions with a fade. Either way it fires finishEvent after launchActivityEvent, so
     * the view receives the launch before the finish.
     */
    fun navigateOnSuccess() {
        if (biometricManagerProvider.isAuthenticationAvailable() &&
            !authenticationMaintenanceProvider.isFingerprintEnabled()
        ) {
            val intent = androidFrameworkClassFactory.newIntentForClass(
                app,
                BiometricSetupActivity::class.java
            )
            launchActivityEvent.value = ActivityLaunchData(
                nz.co.belretro.droidbanking.R.anim.slide_in_from_right,
                nz.co.belretro.droidbanking.R.anim.slide_out_to_left,
                intent
            )
        } else {
            val intent = componentResolutionProvider.createIntent()
            launchActivityEvent.value = ActivityLaunchData(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                intent
            )
        }
        finishEvent.value = null
    }

    /**
     * The generic error dialog's positive button leads to the same navigation as a successful
     * save.
     */
    val dialogCallback = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            navigateOnSuccess()
        }
    }

    /**
     * Requests a dialog that carries dialogCallback, then disables input, clears the loading and
     * error flags, and resets the pad.
     */
    fun showGenericError() {
        val errorParams = SGMaterialAlertDialogFragment.DialogParams().apply {
            title = app.getString(nz.co.belretro.droidbanking.R.string.GenericErrorTitle)
            message = app.getString(nz.co.belretro.droidbanking.R.string.GenericErrorText)
            positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
            listener = dialogCallback
        }
        showErrorDialogWithCallbackEvent.value = errorParams
        uiState.inputEnabled.set(false)
        uiState.loading.set(false)
        uiState.errorVisible.set(false)
        pinPadModel.reset()
    }

    /**
     * Unlike the generic error, this dialog has no listener, so dismissing it does not navigate.
     * It also moves the prompt back to the first message so a new PIN can be entered.
     */
    fun showNoConnectionError() {
        val errorParams = SGMaterialAlertDialogFragment.DialogParams().apply {
            title = app.getString(R.string.NoInternetConnection_Title)
            message = app.getString(R.string.NoInternetConnection_Message)
            positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
        }
        showErrorDialogEvent.value = errorParams
        uiState.inputEnabled.set(false)
        uiState.loading.set(false)
        uiState.errorVisible.set(false)
        pinPadModel.reset()
        animateToFirstMessageEvent.value = null
    }

    /**
     * Cancels the scope first so that no pending enrolment can post events after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }

    /**
     * Kotlin runs initializers in declaration order, so uiState must stay declared above this
     * block. The block fills the static texts and logs one screen event per ViewModel instance.
     */
    init {
        uiState.successText.set(app.getString(R.string.PinSetup_SuccessText))
        uiState.loadingText.set(app.getString(R.string.PinSetup_LoadingText))
        EventLoggerProvider.EventBuilder()
            .setId("SetupPINScreen")
            .build(eventLoggerProvider)
    }

    /**
     * Read-only view of the ViewModel's events, in the same order as they are passed in.
     */
    data class Events(
        val animateToConfirmMessage: LiveData<Void?>,
        val animateToFirstMessage: LiveData<Void?>,
        val showErrorDialogWithCallback: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val showErrorDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val launchActivity: LiveData<ActivityLaunchData>,
        val showTickAnimation: LiveData<Void?>,
        val finish: LiveData<Void?>
    )

    /**
     * equals is still generated from the three constructor properties, so it stays consistent with
     * the reordered hashCode. For example, an intent hash h, enterAnim a and exitAnim b give
     * (h*31+a)*31+b.
     */
    data class ActivityLaunchData(
        @AnimRes val enterAnim: Int, @AnimRes val exitAnim: Int, val intent: Intent
    ) {
        // The intent comes first in hashCode and toString
        override fun hashCode(): Int =
            (intent.hashCode() * 31 + enterAnim.hashCode()) * 31 + exitAnim.hashCode()

        override fun toString(): String =
            "ActivityLaunchData(intent=$intent, enterAnim=$enterAnim, exitAnim=$exitAnim)"
    }

    /**
     * Observable flags for data binding. tickVisible starts true, while errorVisible,
     * inputEnabled, loading and confirmed start false. This class only sets errorVisible to false,
     * and never changes tickVisible or confirmed.
     */
    class PinSetupUiState {
        @JvmField val successText: ObservableField<String> = ObservableField()
        @JvmField val errorVisible: ObservableBoolean = ObservableBoolean(false)
        @JvmField val inputEnabled: ObservableBoolean = ObservableBoolean(false)
        @JvmField val loadingText: ObservableField<String> = ObservableField()
        @JvmField val loading: ObservableBoolean = ObservableBoolean(false)
        @JvmField val tickVisible: ObservableBoolean = ObservableBoolean(true)
        @JvmField val confirmed: ObservableBoolean = ObservableBoolean(false)

    }


}
