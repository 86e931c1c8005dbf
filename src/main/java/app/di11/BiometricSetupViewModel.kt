/*
 * Drives fingerprint enrollment for a login screen. Prompt outcomes arrive through
 * biometricDelegate; on success, the pin and the session's access token go to enrollFingerprint in
 * a coroutine on the main dispatcher. Progress and results reach the view through the statusPanel
 * observables and the one-shot events exposed by Events. Error handling ends in showErrorDialog or
 * showNoInternetDialog, which post to one of two dialog events depending on whether OK should
 * launch the next screen via dialogCallback. A no-connection result may hand that choice to
 * ConnectionCheckCallback, and onCleared cancels the scope, dropping any enrollment still running.
 */
package app.di11

import android.app.Application
import android.content.Intent
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.changepassword.ViewActionRunnable
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.login.viewmodels.ViewModelCallback
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.navigation2.NavigationActions
import app.network3.NetworkService
import app.session2.SessionStore
import app.threading.MainThreadDispatcher
import app.util2.AppUtils
import authentication.AuthenticationMaintenanceProvider
import biometric.BiometricManagerProvider
import biometric.BiometricManagerProvider.BiometricAuthResult
import biometric.BiometricManagerProvider.BiometricCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class BiometricSetupViewModel(
    val app: Application,
    biometricManagerProvider: BiometricManagerProvider,
    componentResolutionProvider: NavigationActions,
    delayedCallbackProvider: MainThreadDispatcher,
    authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    loginFlowTransitoryPasswordProvider: SessionStore,
    networkRequestProvider: NetworkService,
    timestampProvider: ClockProvider,
    eventLoggerProvider: EventLogger,
    coroutineDispatcherProvider: DispatcherProvider,
) : AndroidViewModel(app) {
    /**
     * Observable fields bound by the layout; every flag starts false and the two texts are filled
     * in init.
     */
    val statusPanel = DataBinding()

    /**
     * Set only by dialogCallback, when OK is pressed on a dialog that was posted with a callback.
     */
    val activityIntent = SingleLiveEvent<Intent>()

    /**
     * errorDialog carries dialogs with no listener set; errorDialogWithCallback carries ones whose
     * listener is dialogCallback (see showErrorDialog).
     */
    val errorDialog = SingleLiveEvent<DialogParams>()
    val errorDialogWithCallback = SingleLiveEvent<DialogParams>()

    val bioPromptEvent = SingleLiveEvent<BiometricAuthResult>()
    val tickAnimationEvent = SingleLiveEvent<Void>()

    val biometricManager: BiometricManagerProvider
    val componentResolver: NavigationActions
    val delayedCallbackScheduler: MainThreadDispatcher
    val authenticationMaintenance: AuthenticationMaintenanceProvider
    val loginFlowTransitoryPassword: SessionStore
    val networkRequest: NetworkService
    val timestampProvider: ClockProvider
    /**
     * Main-dispatcher scope with its own Job, built in init and cancelled in onCleared.
     */
    val coroutineScope: CoroutineScope
    /**
     * Read-only LiveData views of the same event objects, for the view to observe.
     */
    val events: Events

    /**
     * Baseline for the timing check in onFingerprintNotRecognised. While it is 0, the difference is the whole
     * elapsed clock value.
     */
    var lastAttemptTimestamp: Long = 0

    /**
     * Attached only to dialogs posted with withCallback true; OK resolves the next screen's intent
     * and posts it for the view to start.
     */
    val dialogCallback = object : ActionListener() {
        override fun onPositive() {
            activityIntent.value = componentResolver.createIntent()
        }
    }

    /**
     * Receives biometric prompt outcomes; timeout, authentication-cancel, lockout and user-cancel
     * do nothing, so the screen stays as it is.
     */
    val biometricDelegate = object : BiometricCallback {
        override fun onAuthenticated(pin: String) {
            // Shows the panel with its spinner while enrollment runs.
            statusPanel.statusPanelVisibility.set(true)
            statusPanel.confirmationProgressSpinnerVisible.set(true)

            // Runs on the main dispatcher, so the event values below are set on the main thread;
            // cancelling the scope in onCleared drops a pending result.
            coroutineScope.launch {
                // Throws NullPointerException if the session store holds no access token, and
                // nothing in this block catches it.
                val password = loginFlowTransitoryPassword.getAccessToken()!!
                val result = authenticationMaintenance.enrollFingerprint(pin, password)

                // A null errorCode is the only success case; "noConnection" is matched as an exact
                // string, and any other code gets the generic error with the callback.
                when (result.errorCode) {
                    null -> {
                        // success
                        tickAnimationEvent.value = null
                        // The fingerprint flag is stored only after enrollment returned no error.
                        authenticationMaintenance.setFingerprintEnabled(true)

                        val callback = ViewModelCallback(
                            this@BiometricSetupViewModel,
                            2
                        )

                        delayedCallbackScheduler.createTracker(callback, 1400)
                    }

                    "noConnection" -> {
                        // When a network is reported, the dialog choice is deferred to
                        // ConnectionCheckCallback: its next state change shows the generic error
                        // if connected, or the no-internet dialog if not.
                        if (networkRequest.isNetworkAvailable(app)) {
                            networkRequest.registerListener(ConnectionCheckCallback(this@BiometricSetupViewModel))
                        } else {
                            showNoInternetDialog()
                        }
                    }

                    else -> {
                        showErrorOrDefault()
                    }
                }
            }
        }

        override fun onFingerprintNotRecognised() {
            // For example, an elapsed clock of 1000 with a baseline of 800 gives 200 ms, which is
            // under 350 and takes the lockout branch; a baseline of 500 gives 500 ms and takes the
            // delayed branch.
            val timeSinceLastAttempt = timestampProvider.getElapsedMillis() - lastAttemptTimestamp
            Logger.log("Failed after $timeSinceLastAttempt ms")

            when {
                timeSinceLastAttempt < 350L -> {
                    // A failure this soon after the last attempt is shown as a lockout
                    showErrorOrDefault(R.string.BiometricLocked_Title, R.string.BiometricLocked_Message, true)
                }
                else -> {
                    // Shows the panel with empty text and the spinner, then schedules
                    // ViewActionRunnable through the main-thread dispatcher.
                    statusPanel.statusPanelVisibility.set(true)
                    statusPanel.statusPanelText.set("")
                    statusPanel.confirmationProgressSpinnerVisible.set(true)

                    val callback = ViewActionRunnable(
                        this@BiometricSetupViewModel,
                        1
                    )

                    delayedCallbackScheduler.createTracker(callback, 1400)
                }
            }
        }

        override fun onTimeout() {
            // noop
        }

        override fun onError() {
            showErrorOrDefault()
        }

        // These two post to errorDialog with no listener, so OK does not launch the next screen,
        // unlike the errors routed through showErrorOrDefault.
        override fun onNoBiometricsEnrolled() {
            showErrorDialog(R.string.BiometricUnsupported_Title, R.string.BiometricUnsupported_Message, false)
        }

        override fun onUserNotAuthenticated() {
            showErrorDialog(R.string.WeakBiometric_Title, R.string.WeakBiometric_Message, false)
        }

        override fun onKeyStoreError() {
            showErrorOrDefault()
        }

        override fun onBiometricEnrollmentRequired() {
            showErrorOrDefault()
        }

        override fun onAuthenticationCanceled() {
            // noop
        }

        override fun onLockout() {
            // noop
        }

        override fun onUserCanceled() {
            // noop
        }
    }

    /**
     * Copies the constructor arguments into properties, builds the scope, wires Events to the same
     * event objects, fills the panel texts and logs the screen's analytics event once per view
     * model.
     */
    init {
        biometricManager = biometricManagerProvider
        componentResolver = componentResolutionProvider
        delayedCallbackScheduler = delayedCallbackProvider
        authenticationMaintenance = authenticationMaintenanceProvider
        loginFlowTransitoryPassword = loginFlowTransitoryPasswordProvider
        networkRequest = networkRequestProvider
        this.timestampProvider = timestampProvider

        val dispatcher = coroutineDispatcherProvider.getMainDispatcher()
        // The separate Job lets onCleared cancel every coroutine launched here at once.
        coroutineScope = AppUtils.createCoroutineScope(dispatcher.plus(Job()))

        events = Events(
            showErrorDialogWithCallback = errorDialogWithCallback,
            showErrorDialog = errorDialog,
            startActivityAndFinish = activityIntent,
            showBioPrompt = bioPromptEvent,
            showTickAnimation = tickAnimationEvent,
        )

        statusPanel.confirmationText.set(app.getString(R.string.BiometricSetup_SuccessText))
        statusPanel.statusPanelText.set(app.getString(R.string.BiometricSetup_LoadingText))

        AnalyticsEvent.EventBuilder().apply {
            setId("SetupBiometricScreen")
        }.build(eventLoggerProvider)
    }

    /**
     * JvmOverloads generates Java overloads for the defaults; with no arguments it shows the
     * generic title and text with the callback listener attached.
     */
    @JvmOverloads
    fun showErrorOrDefault(
        @StringRes titleRes: Int = nz.co.belretro.droidbanking.R.string.GenericErrorTitle,
        @StringRes messageRes: Int = nz.co.belretro.droidbanking.R.string.GenericErrorText,
        withCallback: Boolean = true,
    ) {
        showErrorDialog(titleRes, messageRes, withCallback)
    }

    /**
     * Builds the dialog from string resources and posts it to one of the two dialog events;
     * withCallback picks the event and whether dialogCallback is attached.
     */
    fun showErrorDialog(@StringRes titleRes: Int, @StringRes messageRes: Int, withCallback: Boolean) {
        DialogParams().apply {
            title = app.getString(titleRes)
            message = app.getString(messageRes)

            positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)

            if (withCallback) {
                listener = dialogCallback
                errorDialogWithCallback.value = this
            } else {
                errorDialog.value = this
            }
        }
    }

    fun showNoInternetDialog() {
        // Hides the status panel, and with it the spinner, before the dialog appears.
        statusPanel.statusPanelVisibility.set(false)
        DialogParams().apply {
            title = app.getString(R.string.NoInternetConnection_Title)
            message = app.getString(R.string.NoInternetConnection_Message)

            positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)

            // Posted without a listener, like showErrorDialog with withCallback false.
            errorDialog.value = this
        }
    }

    /**
     * Cancels the scope before the view model is released, so in-flight enrollment cannot post to
     * the events afterwards.
     */
    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }

    data class DataBinding(
        val statusPanelVisibility: ObservableBoolean = ObservableBoolean(false),
        val statusPanelText: ObservableField<String> = ObservableField(),
        val confirmationVisible: ObservableBoolean = ObservableBoolean(false),
        val confirmationText: ObservableField<String> = ObservableField(),
        val confirmationTextVisible: ObservableBoolean = ObservableBoolean(false),
        val confirmationProgressSpinnerVisible: ObservableBoolean = ObservableBoolean(false),
    )

    /**
     * Typed as LiveData so observers cannot post values; the view model keeps the SingleLiveEvent
     * references for writing.
     */
    data class Events(
        val showErrorDialogWithCallback: LiveData<DialogParams>,
        val showErrorDialog: LiveData<DialogParams>,
        val startActivityAndFinish: LiveData<Intent>,
        val showBioPrompt: LiveData<BiometricAuthResult>,
        val showTickAnimation: LiveData<Void>,
    )
}
