/*
 * ViewModel for a login screen that holds the form state bound to the views, runs the credential
 * check and reports each outcome to the screen as one-shot events. performLogin sends a successful
 * login into handleRegisterDeviceResult, which reads the device registration status and opens PIN
 * setup, device management or an error screen. Failures become an inline error, a change-password
 * event, a version dialog or an error screen. Views read UiState fields and observe Events, which
 * expose the same SingleLiveEvent objects as read-only LiveData. pendingUrl is set just before the
 * version dialog is emitted and is read back by dialogListener when the user taps its positive
 * button.
 */
package nz.co.belretro.droidbanking.login.slowlogin.logic

import android.app.Application
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.navigation2.NavigationActions
import app.logging3.ErrorLogger
import app.coroutines3.DispatcherProvider
import app.android.AndroidFacade
import kotlinx.coroutines.Job
import app.auth.codec.NetguardProvider
import nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts.RegisterDeviceResult
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesLoginActivity
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.login.setup.ui.PINSetupActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.InputFilters
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.session2.CredentialGate
import app.session2.SessionStore
import auth.ping.DeviceActivationRegistrationDetails
import auth.ping.SecureAuthService
import app.prefs.PreferenceStore
import app.devices.RegisteredDevicesApi
import releasecontrol.ReleaseControlProvider
import app.util2.AppUtils
import accounts3.AccountRepository
import app.playback.PlaybackTimer
import app.banking.ui.SimpleTextWatcher

/**
 * Implements LifecycleObserver, so onResume runs only once an owner registers this instance as an
 * observer.
 */
class LoginViewModel(
    private val application: Application,
    val pingAuthenticationProvider: SecureAuthService,
    val sessionProvider: AccountRepository,
    val passwordValidator: CredentialGate,
    val sessionTimeoutManager: PlaybackTimer,
    val loginFlowTransitoryPasswordProvider: SessionStore,
    val componentResolutionProvider: NavigationActions,
    val registeredDevicesProvider: RegisteredDevicesApi,
    val netguardProvider: NetguardProvider,
    val sharedPreferencesProvider: PreferenceStore,
    val releaseControlProvider: ReleaseControlProvider,
    coroutineDispatcherProvider: DispatcherProvider,
    val androidFrameworkClassFactory: AndroidFacade,
    val crashlyticsProvider: ErrorLogger
) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Set only in the APP_VERSION_ERROR branch and never cleared; while it is null, the dialog's
     * positive button does nothing.
     */
    private var pendingUrl: String? = null
    /**
     * Parent of every coroutine started in scope; cancelling it in onCleared stops them all.
     */
    private val job = Job()
    /**
     * Coroutines started here begin on the main dispatcher, which LiveData's value setter needs,
     * because the suspend login methods assign event values directly.
     */
    val scope = AppUtils.createCoroutineScope(coroutineDispatcherProvider.mainDispatcher + job)

    // Public fields
    val uiState = UiState()
    /**
     * SingleLiveEvent fields deliver each value once; the Void events are fired by assigning null.
     */
    val requestFocusOnPasswordEvent = SingleLiveEvent<Boolean>()
    val finishActivityEvent = SingleLiveEvent<Boolean>()
    val showDeviceActivationActivityEvent = SingleLiveEvent<DeviceActivationRegistrationDetails>()
    val showChangePasswordEvent = SingleLiveEvent<Void>()
    val dismissKeyboardEvent = SingleLiveEvent<Void>()
    val launchErrorActivityEvent = SingleLiveEvent<AuthenticationError>()
    val showErrorDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val launchActivityAndFinishEvent = SingleLiveEvent<Intent>()
    val launchActivityEvent = SingleLiveEvent<Intent>()
    val showHelpEvent = SingleLiveEvent<Boolean>()
    /**
     * Arguments are positional, so their order must match the Events constructor.
     */
    val events = Events(
        requestFocusOnPasswordEvent,
        finishActivityEvent,
        showDeviceActivationActivityEvent,
        showChangePasswordEvent,
        dismissKeyboardEvent,
        launchErrorActivityEvent,
        showErrorDialogEvent,
        launchActivityAndFinishEvent,
        launchActivityEvent
    )

    /**
     * Attached only to the version-error dialog built in performLogin.
     */
    private val dialogListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            pendingUrl?.let { url ->
                val launchIntent: Intent = androidFrameworkClassFactory
                    .newActionIntent(Intent.ACTION_VIEW)
                    .apply {
                        // Plain assignment replaces any flags the factory set, rather than adding
                        // to them.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = androidFrameworkClassFactory.parseUri(url)
                    }
                // Sent through the launch-and-finish event, so the login screen closes after the
                // store page opens.
                launchActivityAndFinishEvent.value = launchIntent
            }
        }
    }

    /**
     * Configures both form models once, at construction, before any view binds to them.
     */
    init {
        with(uiState.accountNumberForm) {
            text.set(application.getString(R.string.SlowLogin_AccessNumber_Label))
            // Caps the access number at 9 characters taken from the digits-only set, which the
            // text watcher's length check below relies on.
            filters.set(
                InputFilters.createInputFilters(
                    9,
                    application.getString(nz.co.belretro.droidbanking.R.string.DigitsOnlyCharacterSet)
                )
            )
            keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            // IME_ACTION_NEXT moves to the next field, and IME_FLAG_NO_EXTRACT_UI keeps the
            // full-screen editor from appearing in landscape.
            imeOptions.set(EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT)
            setTopSpacingSmall()
            enableDarkMode()
            textWatcher.set(object : SimpleTextWatcher() {
                // Every edit clears the shown errors; focus moves to the password only when the
                // length is exactly 9. For example, typing the ninth digit fires the event, but
                // deleting back to 8 digits does not.
                override fun onNewText(text: String) {
                    clearErrors()
                    if (text.length == 9) {
                        requestFocusOnPasswordEvent.value = true
                    }
                }
            })
        }
        with(uiState.passwordForm) {
            // Any edit to the password also clears all errors, so a stale invalid-login message
            // goes away once the user starts retyping.
            textWatcher.set(object : SimpleTextWatcher() {
                override fun onNewText(text: String) {
                    clearErrors()
                }
            })
            text.set(application.getString(R.string.SlowLogin_Password_Label))
            // Masks the input and turns off suggestions, so typed characters are not shown or
            // offered as completions.
            keyboardInputType.set(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            )
            // The password field shows the show/hide-password toggle.
            passwordToggleEnabled.set(true)
            setTopSpacingSmall()
            enableDarkMode()
        }
    }

    /**
     * Resets both the banner and the per-field errors; errorVisibility is left unchanged, so
     * showError alone decides whether the banner shows.
     */
    fun clearErrors() {
        uiState.showError.set(false)
        uiState.errorMessage.set("")
        uiState.accountNumberForm.errorText.set(null)
        uiState.passwordForm.errorText.set(null)
    }

    /**
     * Reads success, registrationDetails and error from the key-pair result. On success with no
     * email, a valid session clears cached transactions and moves on to the device check; an
     * invalid session clears the stored password, reports NO_EMAIL_OR_PHONE_NUMBER and ends the
     * session.
     */
    suspend fun performLogin(username: String, password: String) {
        with(pingAuthenticationProvider.generateKeyPair(username, password)) {
            if (success) {
                // The timeout timer is paused only here and in the TEMP_PASSWORD_LOGIN branch.
                sessionTimeoutManager.pause()
                with(registrationDetails) {
                    // If registrationDetails is null, the safe call also gives null, so it takes
                    // the else branch, the same as a missing email.
                    if (this?.emailAddress != null) {
                        showDeviceActivationActivityEvent.value = this
                    } else {
                        if (sessionProvider.isSessionValid()) {
                            sessionProvider.clearTransactions()
                            handleRegisterDeviceResult()
                        } else {
                            loginFlowTransitoryPasswordProvider.clear()
                            launchErrorActivityEvent.value = AuthenticationError.NO_EMAIL_OR_PHONE_NUMBER
                            sessionProvider.endSession()
                        }
                    }
                }
            } else {
                // A null error matches no named case, so it falls to the else branch and posts
                // null to launchErrorActivityEvent.
                when (error) {
                    AuthenticationError.INVALID_LOGIN_ATTEMPT -> {
                        // The user stays on this screen with an inline error, so the session is
                        // not ended.
                        loginFlowTransitoryPasswordProvider.clear()
                        showInvalidLoginError()
                    }

                    // Removes the stored account for this username before the screen opens the
                    // change-password flow.
                    AuthenticationError.TEMP_PASSWORD_LOGIN -> {
                        sessionTimeoutManager.pause()
                        sessionProvider.removeAccount(username)
                        showChangePasswordEvent.value = null
                    }

                    // The error is known to be APP_VERSION_ERROR here, so the !! calls cannot
                    // fail. The dialog cannot be cancelled, and pendingUrl is set before the
                    // dialog is emitted so the listener finds it.
                    AuthenticationError.APP_VERSION_ERROR -> {
                        DialogParams().let {
                            it.message = this.error!!.message
                            it.cancelable = false
                            it.positiveText = application.getString(nz.co.belretro.droidbanking.R.string.versioncheck_appstore)
                            it.listener = dialogListener
                            it.useDarkTheme = true
                            pendingUrl = this.error!!.appStoreUrl
                            showErrorDialogEvent.value = it
                        }
                    }

                    else -> {
                        loginFlowTransitoryPasswordProvider.clear()
                        launchErrorActivityEvent.value = this.error
                        sessionProvider.endSession()
                    }
                }
            }
        }
    }

    /**
     * Stops the progress indicator, attaches the resolved message text under the
     * "NetguardErrorMessage" extra, and closes this screen after launching the intent.
     */
    fun showNetguardError(@StringRes messageRes: Int) {
        uiState.inProgress.set(false)

        val intent = componentResolutionProvider.createIntent()
        intent.putExtra("NetguardErrorMessage", application.getString(messageRes))
        launchActivityAndFinishEvent.value = intent
    }

    fun openBrowser(url: String) {
        // Check if you can actually open a browser
        val intent: Intent = androidFrameworkClassFactory.newActionIntentWithData(Intent.ACTION_VIEW, url)
        // With flags 0, this returns null when no activity can handle the URL. Disabled or
        // non-exported handlers are also rejected and get the no-browser dialog.
        val activityInfo = intent.resolveActivityInfo(application.packageManager, 0)
        if (activityInfo == null || !activityInfo.enabled || !activityInfo.exported) {
            val config = DialogParams().apply {
                message = application.getString(R.string.LoginFlow_NoBrowserError)
                cancelable = true
                positiveText = application.getString(nz.co.belretro.droidbanking.R.string.Ok)
                useDarkTheme = true
            }
            showErrorDialogEvent.value = config
        } else {
            launchActivityEvent.value = intent
        }
    }

    /**
     * Success results clear the payments cache, stop progress and open the next screen, replacing
     * this one. Error results go to showNetguardError, and results not listed do nothing, which
     * leaves inProgress as it was.
     */
    suspend fun handleRegisterDeviceResult() {
        when (val result: RegisterDeviceResult = registeredDevicesProvider.deviceStatus()) {
            RegisterDeviceResult.SUCCESS -> {
                val launchIntent: Intent = androidFrameworkClassFactory.newIntentForClass(
                    application,
                    PINSetupActivity::class.java
                )
                sessionProvider.clearPaymentsCache()
                uiState.inProgress.set(false)
                launchActivityAndFinishEvent.value = launchIntent
            }

            // Both of these results open the device management screen instead of PIN setup.
            RegisterDeviceResult.SUCCESS_WITH_OTHER_DEVICES,
            RegisterDeviceResult.AT_MAX_DEVICES -> {
                val launchIntent: Intent = androidFrameworkClassFactory
                    .newIntentForClass(application, ManageDevicesLoginActivity::class.java)
                sessionProvider.clearPaymentsCache()
                uiState.inProgress.set(false)
                launchActivityAndFinishEvent.value = launchIntent
            }

            // Every error branch except the rooted-device one clears the token data before showing
            // its message.
            RegisterDeviceResult.PLAY_STORE_ERROR -> {
                netguardProvider.clearTokenData()
                showNetguardError(R.string.ManageDevices_LoginPlayStoreErrorMessage)
            }

            RegisterDeviceResult.PLAY_STORE_ACCOUNT_ERROR -> {
                netguardProvider.clearTokenData()
                showNetguardError(R.string.ManageDevices_LoginPlayStoreAccountErrorMessage)
            }

            RegisterDeviceResult.PLAY_INTEGRITY_SERVICES_ERROR -> {
                netguardProvider.clearTokenData()
                showNetguardError(R.string.ManageDevices_LoginPlayServiceErrorMessage)
            }

            RegisterDeviceResult.DEVICE_TIME_ERROR -> {
                netguardProvider.clearTokenData()
                showNetguardError(R.string.ManageDevices_ActivationFailed_TimeErrorMessage)
            }

            // Unlike the other error branches, this one keeps the token data.
            RegisterDeviceResult.DEVICE_ROOTED_ERROR -> {
                showNetguardError(R.string.ManageDevices_DeviceRootedErrorMessage)
            }

            // All five of these results share one generic activation-failed message.
            RegisterDeviceResult.PLAY_SERVICES_ERROR,
            RegisterDeviceResult.ATTESTATION_FAILURE,
            RegisterDeviceResult.FAILURE_SERVER_ERROR,
            RegisterDeviceResult.FAILURE_GENERIC_ERROR,
            RegisterDeviceResult.FAILURE_NO_NETWORK -> {
                netguardProvider.clearTokenData()
                showNetguardError(R.string.ManageDevices_ActivationFailed_Message)
            }

            else -> Unit
        }
    }

    /**
     * Unlike the other dialogs, this one has a title and renders HTML in the message; it can be
     * dismissed and has a single OK button.
     */
    fun showErrorDialog(title: String, message: String) {
        DialogParams().let {
            it.title = title
            it.message = message
            it.cancelable = true
            it.positiveText = application.getString(nz.co.belretro.droidbanking.R.string.Ok)
            it.htmlEnabled = true
            it.useDarkTheme = true

            showErrorDialogEvent.value = it
        }
    }

    /**
     * Stops progress and sets both errorVisibility and showError, because clearErrors resets only
     * showError.
     */
    fun showInvalidLoginError() {
        uiState.inProgress.set(false)
        uiState.errorVisibility.set(View.VISIBLE)
        uiState.showError.set(true)
        uiState.errorMessage.set(application.getString(R.string.SlowLogon_InvalidDetails))
    }

    /**
     * Cancelling the job stops any login coroutine still running once the ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Checks the release-control period again on every resume, so a change takes effect the next
     * time the screen returns to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val id = if (releaseControlProvider.isMatarikiPeriod()) {
            R.drawable.ic_matariki_bnz_lightmode
        } else {
            nz.co.belretro.droidbanking.R.drawable.bnz_logo_blue
        }
        uiState.logoResId.set(id)
    }

    /**
     * Observable fields bound by data binding; logoResId stays 0 until the first onResume sets it.
     */
    class UiState {
        val logoResId = ObservableInt()
        val accountNumberForm = SGCellFormModel()
        val passwordForm = SGCellFormModel()
        val inProgress = ObservableBoolean(false)
        val errorVisibility = ObservableInt(View.VISIBLE)
        val showError = ObservableBoolean(false)
        val errorMessage = ObservableField("")
        val pressbackCounter = ObservableInt(0)
    }

    /**
     * Read-only LiveData view of the event fields, so observers cannot post events themselves.
     */
    data class Events(
        val requestFocusOnPassword: LiveData<Boolean>,
        val finishActivity: LiveData<Boolean>,
        val showDeviceActivationActivity: LiveData<DeviceActivationRegistrationDetails>,
        val showChangePassword: LiveData<Void>,
        val dismissKeyboard: LiveData<Void>,
        val launchErrorActivity: LiveData<AuthenticationError>,
        val showErrorDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val launchActivityAndFinish: LiveData<Intent>,
        val launchActivity: LiveData<Intent>
    )
}
