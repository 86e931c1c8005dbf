package app.login.welcomeback

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkBuilder
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.auth.codec.NetguardProvider
import app.balance.AlvoLix
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.intent.FeatureModulesProvider
import app.launchdarkly.LaunchDarklyProvider
import app.logging3.ErrorLogger
import app.navigation2.NavigationActions
import app.playback.PlaybackTimer
import app.preferences2.SettingsStore
import app.prefs.PreferenceStore
import app.screen.ScreenActions
import app.session2.CredentialGate
import app.session2.SessionStore
import app.session4.SessionStateListener
import app.session4.SessionStateListener.SessionHandle
import app.threading.MainThreadDispatcher
import app.util.status.StatusSource
import auth.ping.AuthService
import auth.ping.DeviceActivationRegistrationDetails
import auth.ping.SecureAuthService
import authentication.AuthenticationMaintenanceProvider
import biometric.BiometricManagerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logout.LogoutProvider
import org.greenrobot.eventbus.Subscribe
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity
import nz.co.belretro.droidbanking.login.fastlogin.logic.InstantBalancesCellModel
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity
import nz.co.belretro.droidbanking.login.slowlogin.ui.SlowLoginHostActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import releasecontrol.ReleaseControlProvider

/**
 * Quick log-in screen state (WelcomeBackActivity, LoginBinding): PIN, password or biometric log-in
 * and the instant balances shown before log-in. The log-in paths themselves live in
 * WelcomeBackPinLogin, WelcomeBackPasswordLogin and BiometricLoginCoroutine.
 * Constructor order follows WelcomeBackViewModelFactory.
 */
class WelcomeBackViewModel(
    @JvmField val application: Application,
    @JvmField val screenActions: ScreenActions,
    @JvmField val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    @JvmField val sessionProvider: AccountRepository,
    @JvmField val logoutProvider: LogoutProvider,
    @JvmField val mibAuthenticationProvider: AuthService,
    @JvmField val pingAuthenticationProvider: SecureAuthService,
    @JvmField val netguardProvider: NetguardProvider,
    @JvmField val sharedPreferencesProvider: PreferenceStore,
    @JvmField val dispatcherProvider: DispatcherProvider,
    @JvmField val componentResolutionProvider: NavigationActions,
    @JvmField val eventBusProvider: SessionStateListener,
    @JvmField val credentialGate: CredentialGate,
    @JvmField val biometricManagerProvider: BiometricManagerProvider,
    @JvmField val timestampProvider: ClockProvider,
    @JvmField val alvoLixProvider: AlvoLix,
    @JvmField val sessionStore: SessionStore,
    @JvmField val sessionTimeoutManager: PlaybackTimer,
    @JvmField val releaseControlProvider: ReleaseControlProvider,
    @JvmField val featureModulesProvider: FeatureModulesProvider,
    @JvmField val statusSource: StatusSource,
    @JvmField val launchDarklyProvider: LaunchDarklyProvider,
    @JvmField val androidFrameworkClassFactory: AndroidFacade,
    @JvmField val settingsStore: SettingsStore,
    @JvmField val crashlyticsProvider: ErrorLogger,
    @JvmField val delayedCallbackProvider: MainThreadDispatcher,
) : AndroidViewModel(application), SessionHandle {

    /** The observables LoginBinding and WelcomeBackActivity bind. */
    class ViewState {
        @JvmField val isEnabled = ObservableBoolean(true)
        @JvmField val isBusy = ObservableBoolean(false)
        @JvmField val isProcessing = ObservableBoolean(false)
        @JvmField val isGooglePayStepUp = ObservableBoolean(false)
        @JvmField val hasPendingRefresh = ObservableBoolean(false)
        @JvmField val progressVisibility = ObservableInt(android.view.View.GONE)
        @JvmField val pinPadVisibility = ObservableInt(android.view.View.VISIBLE)
        @JvmField val isInstantBalancesError = ObservableBoolean(false)
        @JvmField val isRefreshing = ObservableBoolean(false)
        // The log-in card's visibility (the binding's card): shown unless a promotion stands in its place
        // (isPromoVisible, false at first); dismissing one sets it back to VISIBLE.
        @JvmField val promoVisibility = ObservableInt(android.view.View.VISIBLE)
        @JvmField val pinAttemptCount = ObservableInt(0)
        @JvmField val isContentVisible = ObservableBoolean(true)
        @JvmField val isInstantBalancesPromo = ObservableBoolean(false)
        @JvmField val isInstantBalancesLoaded = ObservableBoolean(false)
        @JvmField val contentScale = ObservableFloat(1f)
        @JvmField val contentAlpha = ObservableFloat(0f)
        @JvmField val contentTranslation = ObservableFloat(0f)
        @JvmField val isPinEntryEnabled = ObservableBoolean(true)
        @JvmField val pinHint = ObservableField<String>("")
        @JvmField val isPromoVisible = ObservableBoolean(false)
        @JvmField val pinFormModel = SGCellFormModel()
        @JvmField val alvoLixCells = ObservableArrayList<SGCellModel>()
        @JvmField val errorVisibility = ObservableInt(android.view.View.GONE)
        @JvmField val isBiometricVisible = ObservableBoolean(false)
        @JvmField val lastUpdatedText = ObservableField<String>("")
        @JvmField val screenMode = ObservableInt(0)
        // The activity sets the logo as logoRes; the binding reads it as pinAttemptCount for the icon.
        @JvmField val logoRes = pinAttemptCount
    }

    /** What WelcomeBackActivity observes; each is the signal the view model sets. */
    class Events(
        val showRefreshing: LiveData<Void?>,
        val hideRefreshing: LiveData<Void?>,
        val focusPinField: LiveData<Void?>,
        val showKeyboard: LiveData<Void?>,
        val navigateWithFade: LiveData<Intent>,
        val navigate: LiveData<Intent>,
        val closeScreen: LiveData<Void?>,
        val collapseSheet: LiveData<Void?>,
        val expandSheet: LiveData<Void?>,
        val hideKeyboardEvent: LiveData<Void?>,
        val errorDialog: LiveData<DialogParams>,
        val dialogEvent: LiveData<DialogParams>,
        val dismissDialog: LiveData<Void?>,
        val forgotPinSheet: LiveData<Void?>,
        val biometricPrompt: LiveData<BiometricManagerProvider.BiometricAuthResult>,
        val cancelBiometric: LiveData<Void?>,
        val disableDragging: LiveData<Boolean>,
    )

    @JvmField val viewState = ViewState()
    /** The log-in PIN is entered once (the server checks it), not twice as when a PIN is set up. */
    @JvmField val pinPadModel = SGPinPadModel().apply { rememberPinCode = false }
    @JvmField val coroutineScope: CoroutineScope = CoroutineScope(dispatcherProvider.mainDispatcher + Job())
    val appContext: Application get() = application

    // Last bottom-sheet state the activity recorded (BottomSheetBehavior.STATE_COLLAPSED = 4).
    var pinLength = 4
    var pendingFlag = false
    var pendingRedirect = false
    var logonHomeExtrasHandled = false
    var biometricLockoutUntil = 0L

    private val showRefreshing = SingleLiveEvent<Void?>()
    private val hideRefreshing = SingleLiveEvent<Void?>()
    val requestFocusEvent = SingleLiveEvent<Void?>()
    private val showKeyboard = SingleLiveEvent<Void?>()
    @JvmField val launchIntentEvent = SingleLiveEvent<Intent>()
    val navigateSignal = SingleLiveEvent<Intent>()
    val closeScreenSignal = SingleLiveEvent<Void?>()
    val collapseSheetSignal = SingleLiveEvent<Void?>()
    private val expandSheetSignal = SingleLiveEvent<Void?>()
    val hideKeyboardEvent = SingleLiveEvent<Void?>()
    @JvmField val errorDialogEvent = SingleLiveEvent<DialogParams>()
    val logonHomeErrorDialog = errorDialogEvent
    val doNotKeepActivitiesDialog = SingleLiveEvent<DialogParams>()
    val dismissDialogSignal = SingleLiveEvent<Void?>()
    // The log-in card's footer and the promotion's buttons ask for the log-in sheet (the pad) to open.
    @JvmField val showBottomSheetEvent = expandSheetSignal
    private val forgotPinSignal = SingleLiveEvent<Void?>()
    val biometricPromptEvent = SingleLiveEvent<BiometricManagerProvider.BiometricAuthResult>()
    val cancelBiometricSignal = SingleLiveEvent<Void?>()
    val bioPromptVisibleEvent = SingleLiveEvent<Boolean>()
    @JvmField val dismissSignal = SingleLiveEvent<Void?>()

    /** A completed PIN on the pad starts the PIN log-in; a cleared one (a wrong PIN) empties the dots. */
    private val pinObserver = Observer<String?> { pin ->
        if (!pin.isNullOrEmpty() && !viewState.isBusy.get()) {
            showProgress()
            coroutineScope.launch { doPinLogin(pin) }
        } else if (pin == null) {
            pinPadModel.clearPin()
        }
    }

    /** Outcome of the log-in biometric prompt: the decrypted key logs the user in. */
    val promptCallback = object : BiometricManagerProvider.BiometricCallback {
        override fun onAuthenticated(password: String) {
            bioPromptVisibleEvent.value = false
            showProgress()
            coroutineScope.launch { doBiometricLogin(password) }
        }
        override fun onFingerprintNotRecognised() {}
        override fun onError() = biometricFailed(R.string.BiometricLogin_Deactivated)
        override fun onKeyStoreError() = biometricFailed(R.string.BiometricLogin_Deactivated)
        override fun onUserNotAuthenticated() = biometricFailed(R.string.BiometricLogin_Deactivated)
        override fun onBiometricEnrollmentRequired() = biometricFailed(R.string.BiometricLogin_Deactivated)
        override fun onNoBiometricsEnrolled() = biometricFailed(R.string.BiometricLogin_Deactivated)
        override fun onTimeout() { bioPromptVisibleEvent.value = false }
        override fun onAuthenticationCanceled() { bioPromptVisibleEvent.value = false }
        override fun onLockout() {
            // No prompt until the lock-out has passed.
            biometricLockoutUntil = timestampProvider.getTimestamp() + BIOMETRIC_LOCKOUT_MILLIS
            bioPromptVisibleEvent.value = false
        }
        override fun onUserCanceled() { bioPromptVisibleEvent.value = false }
    }

    private fun biometricFailed(messageRes: Int) {
        bioPromptVisibleEvent.value = false
        authenticationMaintenanceProvider.setFingerprintEnabled(false)
        viewState.isBiometricVisible.set(false)
        showErrorDialog("", application.getString(messageRes))
    }

    init {
        // The password form in the overlay (LoginBinding's formCell): the typed password, hidden.
        with(viewState.pinFormModel) {
            text.set(application.getString(R.string.SlowLogin_Password_Label))
            keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            enableDarkMode()
        }
        // The forgot-PIN sheet's "Log in with your password" posts GsonInternalAdapter on the bus (ButtonBinding).
        eventBusProvider.register(this)
        pinPadModel.pinValue.observeForever(pinObserver)
        // The pad's forgot key (its label set by the pad, its click the listener's onSubmit) opens the forgot-PIN sheet.
        pinPadModel.pinPadState.visibleObservable.set(true)
        pinPadModel.listener = object : SGPinPadModel.PinPadListener {
            override fun onSubmit() { forgotPinSignal.value = null }
        }
    }

    val events = Events(
        showRefreshing, hideRefreshing, requestFocusEvent, showKeyboard, launchIntentEvent,
        navigateSignal, closeScreenSignal, collapseSheetSignal, expandSheetSignal, hideKeyboardEvent,
        errorDialogEvent, doNotKeepActivitiesDialog, dismissDialogSignal, forgotPinSignal,
        biometricPromptEvent, cancelBiometricSignal, bioPromptVisibleEvent,
    )

    /** The PIN was turned off from the forgot-PIN sheet: the password form takes the pad's place. */
    @Subscribe
    fun onPinDisabled(event: GsonInternalAdapter) {
        refreshState(false)
    }

    /**
     * Shows which log-in methods are on: the PIN pad when a PIN is set, else the password form (the overlay) in its
     * place; biometrics when enrolled.
     */
    fun refreshState(userTriggered: Boolean) {
        showLoginMethod()
        viewState.isBiometricVisible.set(authenticationMaintenanceProvider.isFingerprintEnabled())
        // A pull to refresh reloads the instant balances; else the valid balances the provider holds are shown, which
        // the resume (WelcomeBackActivity) loads only while they are not valid.
        if (userTriggered || alvoLixProvider.isValid && viewState.alvoLixCells.isEmpty()) {
            coroutineScope.launch { loadInstantBalances(userTriggered) }
        }
    }

    private fun showLoginMethod() {
        val pin = authenticationMaintenanceProvider.isPinEnabled()
        viewState.isPinEntryEnabled.set(pin)
        viewState.pinPadVisibility.set(if (pin) android.view.View.VISIBLE else android.view.View.GONE)
        viewState.errorVisibility.set(if (pin) android.view.View.GONE else android.view.View.VISIBLE)
    }

    fun restoreScreenMode() {
        viewState.screenMode.set(0)
    }

    /** Loads the instant balances; a failure shows the balances error instead of the list. */
    suspend fun loadInstantBalances(userTriggered: Boolean = false) {
        showRefreshing.value = null
        viewState.isRefreshing.set(true)
        try {
            val items = alvoLixProvider.load(userTriggered)
            viewState.alvoLixCells.clear()
            (items as? List<*>)?.filterIsInstance<AlvoLix.AlvoLixItem>()?.forEach { item ->
                viewState.alvoLixCells.add(InstantBalancesCellModel().apply {
                    // InstantBalancesCell loads the logo from the title.
                    title.set(item.imageHash)
                    subtitle.set(item.name)
                    balance.set(item.amount)
                    balanceVisible.set(item.amount != null)
                })
            }
            viewState.isInstantBalancesError.set(false)
            viewState.lastUpdatedText.set(alvoLixProvider.dateTime?.toString("d MMM h:mm a").orEmpty())
        } catch (e: Throwable) {
            crashlyticsProvider.logError(e)
            viewState.isInstantBalancesError.set(true)
        } finally {
            viewState.isRefreshing.set(false)
            viewState.isInstantBalancesLoaded.set(alvoLixProvider.isValid)
            hideRefreshing.value = null
        }
    }

    /** A Google Pay step-up hand-off arrives with APSUBWIIAP; the sheet then opens for log-in. */
    fun handleIncomingIntent(data: Uri?, extras: Bundle?) {
        if (extras != null && extras.getBoolean("APSUBWIIAP", false)) {
            viewState.isGooglePayStepUp.set(true)
            expandSheetSignal.value = null
        }
    }

    // isEnabled (the log-in footer's visibility) follows the sheet, as WelcomeBackActivity sets it: not touched here.
    fun showProgress() {
        viewState.isBusy.set(true)
        viewState.progressVisibility.set(android.view.View.VISIBLE)
    }

    /** After a failed log-in; a PIN the bank turned off (WelcomeBackPinLogin) leaves the password form. */
    fun resetLoginViews() {
        viewState.isBusy.set(false)
        viewState.progressVisibility.set(android.view.View.GONE)
        showLoginMethod()
    }

    fun showErrorDialog(title: String, message: String) {
        val params = DialogParams()
        params.title = title
        params.message = message
        params.cancelable = true
        params.positiveText = application.getString(nz.co.belretro.droidbanking.R.string.Ok)
        errorDialogEvent.value = params
    }

    fun showUpdateDialog(title: String?, message: String?, canCancel: Boolean) {
        val params = DialogParams()
        params.title = title
        params.message = message
        params.cancelable = canCancel
        params.positiveText = application.getString(nz.co.belretro.droidbanking.R.string.versioncheck_appstore)
        // Update opens the store address the bank sent, which MIBAuthenticationProvider keeps on the error.
        params.listener = object : SGMaterialAlertDialogFragment.ActionListener() {
            override fun onPositive() {
                launchIntentEvent.value = androidFrameworkClassFactory.newActionIntent(Intent.ACTION_VIEW)
                    .apply { data = androidFrameworkClassFactory.parseUri(AuthenticationError.APP_VERSION_ERROR.appStoreUrl.orEmpty()) }
            }
        }
        errorDialogEvent.value = params
    }

    fun showAuthenticationError(error: AuthenticationError) {
        launchIntentEvent.value =
            LoginErrorActivity.IntentFactory.createIntentWithFactory(androidFrameworkClassFactory, error, application)
    }

    fun showLoginError(throwable: Throwable) {
        crashlyticsProvider.logError(throwable)
        showAuthenticationError(AuthenticationError.UNKNOWN_ERROR)
    }

    fun openChangePassword(password: String) {
        val intent = androidFrameworkClassFactory.newIntentForClass(application, ChangeTemporaryPasswordActivity::class.java)
        launchIntentEvent.value = intent
    }

    /**
     * After a successful log-in: the session starts and the hub opens in place of this screen. An answer that asks to
     * activate the device (registration details with an e-mail address, as the full log-in reads it) opens the full
     * log-in's device activation instead, which goes on to the hub once the device is active.
     */
    suspend fun loadAccountsAndNavigate(registrationDetails: DeviceActivationRegistrationDetails? = null) {
        if (registrationDetails?.emailAddress != null) {
            sessionTimeoutManager.pause()
            navigateSignal.value = NavDeepLinkBuilder(application).setComponentName(SlowLoginHostActivity::class.java)
                .setGraph(R.xml.slow_login_nav_graph).setDestination(R.id.deviceActivationSetupFragment)
                .createTaskStackBuilder().intents[0]
            return
        }
        sessionTimeoutManager.start()
        navigateSignal.value = componentResolutionProvider.createIntent()
    }

    override fun onCleared() {
        super.onCleared()
        eventBusProvider.unregister(this)
        pinPadModel.pinValue.removeObserver(pinObserver)
        biometricManagerProvider.detachView(promptCallback)
        coroutineScope.coroutineContext[Job]?.cancel()
    }

    companion object {
        private const val BIOMETRIC_LOCKOUT_MILLIS = 30_000L

        @JvmStatic
        suspend fun loadAccountsAndNavigate(model: WelcomeBackViewModel) = model.loadAccountsAndNavigate()
    }
}
