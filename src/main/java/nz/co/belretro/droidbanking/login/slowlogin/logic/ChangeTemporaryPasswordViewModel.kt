/*
 * Runs the screen where a customer replaces a temporary password. onSubmitClicked checks the three
 * form fields locally, then changePassword calls the change-password provider in a coroutine on
 * this view model's own scope. Results reach the view through the ObservableFields of UiState and
 * through one-shot SingleLiveEvents, which are exposed twice over the same instances: once as
 * EventObserver and once as Events. On success the form hides, the confirmation panel is shown and
 * playAnimationEvent is posted; animationListener then posts the success dialog, whose button
 * posts the stored nextIntent. isBusy blocks a second submission while a request runs and stays
 * set after a success.
 */
package nz.co.belretro.droidbanking.login.slowlogin.logic

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.content.Intent
import android.text.InputType
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import accounts3.AccountRepository
import analytics.AnalyticsEvent
import app.android.AndroidFacade
import app.auth.codec.NetguardProvider
import app.coroutines3.DispatcherProvider
import app.devices.RegisteredDevicesApi
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.navigation2.NavigationActions
import app.playback.PlaybackTimer
import app.prefs.PreferenceStore
import app.session2.CredentialGate
import app.session2.SessionStore
import auth.ping.AuthService
import auth.ping.SecureAuthService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts.RegisterDeviceResult
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO
import nz.co.belretro.droidbanking.login.changepassword.providers.IChangePasswordProvider
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesLoginActivity
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.login.setup.ui.PINSetupActivity
import nz.co.belretro.droidbanking.login.slowlogin.ui.SlowLoginHostActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * First use with a temporary password: the customer enters the temporary password and a new one
 * twice; the bank replaces it, and the customer logs in again with the new password.
 */
class ChangeTemporaryPasswordViewModel(
    val loginFlowTransitoryPasswordProvider: SessionStore,
    val mibAuthenticationProvider: AuthService,
    val pingAuthenticationProvider: SecureAuthService,
    val crashlyticsProvider: ErrorLogger,
    val sessionProvider: AccountRepository,
    val sessionTimeoutManager: PlaybackTimer,
    val componentResolutionProvider: NavigationActions,
    val registeredDevicesProvider: RegisteredDevicesApi,
    val app: Application,
    val changePasswordProvider: IChangePasswordProvider,
    val sharedPreferencesProvider: PreferenceStore,
    val netguardProvider: NetguardProvider,
    val passwordValidator: CredentialGate,
    coroutineDispatcherProvider: DispatcherProvider,
    val eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(app) {

    /** The *LeftResource fields are the drawables left of the title, subtitle and message (0: none); their texts are in the layout. */
    class UiState {
        @JvmField val isLoading = ObservableBoolean(false)
        @JvmField val showStatusText = ObservableBoolean(false)
        @JvmField val showConfirmationText = ObservableBoolean(false)
        @JvmField val statusText = ObservableField("")
        @JvmField val titleLeftResource = ObservableInt()
        @JvmField val errorText = ObservableField("")
        @JvmField val confirmationText = ObservableField("")
        @JvmField val showPasswordForm = ObservableBoolean(true)
        @JvmField val subtitleLeftResource = ObservableInt()
        @JvmField val showError = ObservableBoolean(false)
        @JvmField val messageLeftResource = ObservableInt()
        @JvmField val passwordForm = SGCellFormModel()
        @JvmField val newPasswordForm = SGCellFormModel()
        @JvmField val confirmPasswordForm = SGCellFormModel()
    }

    /**
     * Bundles the private events so that one object can be observed; it shares its instances with
     * Events.
     */
    data class EventObserver(
        val hideAction: LiveData<Void>,
        val finishAction: LiveData<Void>,
        val errorAction: LiveData<AuthenticationError>,
        val accountNumberHiddenEvent: LiveData<Void>,
        val showDialogAction: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val showDialog2Action: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val startIntentAction: LiveData<Intent?>,
        val bindAction: LiveData<Void>
    )

    @JvmField val uiState = UiState()
    /** True while a request runs; back is ignored then. */
    @JvmField var isBusy = false
    /** True until the customer has submitted once. */
    var isFirstScreen = true

    /** The back arrow of the layout. */
    @JvmField val navigateBackEvent = SingleLiveEvent<Void>()
    /** Back pressed on the activity. */
    val cancelEvent = SingleLiveEvent<Void>()
    private val hideKeyboardEvent = SingleLiveEvent<Void>()
    private val finishEvent = SingleLiveEvent<Void>()
    private val errorEvent = SingleLiveEvent<AuthenticationError>()
    private val accountNumberHiddenEvent = SingleLiveEvent<Void>()
    private val dialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    private val successDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    private val startIntentEvent = SingleLiveEvent<Intent?>()
    private val playAnimationEvent = SingleLiveEvent<Void>()
    /**
     * Set only when a change succeeds, before playAnimationEvent is posted, so it is set by the
     * time the success dialog's button reads it.
     */
    private var nextIntent: Intent? = null

    /**
     * The second slot merges three sources, so observing finishAction covers finishing, the
     * layout's back arrow and the activity's back press. A MediatorLiveData only observes its
     * sources while it has an active observer itself.
     */
    val eventObserver = EventObserver(
        hideKeyboardEvent,
        // Back from the layout or the activity leaves the screen.
        MediatorLiveData<Void>().apply {
            // Each source carries Void, so only the null signal is forwarded.
            addSource(finishEvent) { value = it }
            addSource(navigateBackEvent) { value = it }
            addSource(cancelEvent) { value = it }
        },
        errorEvent,
        accountNumberHiddenEvent,
        dialogEvent,
        successDialogEvent,
        startIntentEvent,
        playAnimationEvent
    )

    /** The screen's events under the names its fragment form (ChangeTemporaryPasswordFragment) observes. */
    inner class Events {
        /** On to device activation in a log-in navigation graph; this screen goes on through [startIntentEvent]. */
        val navigateEvent = SingleLiveEvent<Void>()
        // Each getter returns the same instance as eventObserver, so a value set once reaches
        // observers of both names.
        val errorNavigateEvent get() = errorEvent
        val dialogEvent get() = this@ChangeTemporaryPasswordViewModel.dialogEvent
        val secondDialogEvent get() = successDialogEvent
        val adapterEvent get() = playAnimationEvent
        val startIntentEvent get() = this@ChangeTemporaryPasswordViewModel.startIntentEvent
        val hideActivityEvent get() = hideKeyboardEvent
        val finishEvent get() = this@ChangeTemporaryPasswordViewModel.finishEvent
    }

    val events = Events()

    /**
     * The launched block sets LiveData.value, which LiveData allows only on the main thread, so
     * this dispatcher must run there. The separate Job is what onCleared cancels.
     */
    private val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())

    /** The success dialog's button goes on to the next screen (tag 473 is re-attached on recreation). */
    val dialogListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            // nextIntent is the log-in host intent built in changePassword.
            startIntentEvent.value = nextIntent
        }
    }

    /** When the status panel's tick has played, the success dialog shows. */
    val animationListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // cancelable is false, so this button is the only way out of the dialog and the only
            // route to nextIntent.
            successDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                title = app.getString(R.string.ChangeTemporaryPassword_Success_Title)
                message = app.getString(R.string.ChangeTemporaryPassword_Success_Message)
                positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
                cancelable = false
                useDarkTheme = true
                listener = dialogListener
            }
        }
    }

    /** Sets the form up; the access number comes from the log-in that asked for the change, so its field stays hidden. */
    fun start(showAccessNumber: Boolean) {
        // All three fields get the same masked text input type.
        val password = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        uiState.passwordForm.text.set(app.getString(R.string.ChangePassword_CurrentPasswordLabel))
        uiState.newPasswordForm.text.set(app.getString(R.string.ChangePassword_NewPasswordFieldLabel))
        uiState.confirmPasswordForm.text.set(app.getString(R.string.ChangePassword_ReenterPasswordFieldLabel))
        listOf(uiState.passwordForm, uiState.newPasswordForm, uiState.confirmPasswordForm).forEach {
            it.keyboardInputType.set(password)
        }
        if (!showAccessNumber) {
            // Posting null is the signal itself; the event carries no data.
            accountNumberHiddenEvent.value = null
        }
        AnalyticsEvent.Builder().apply { screenName("ChangeTemporaryPasswordScreen") }.log(eventLoggerProvider)
    }

    fun onSubmitClicked() {
        // Ignores repeat taps while a request runs, and every tap after a success, because the
        // success path never clears isBusy.
        if (isBusy) {
            return
        }
        isFirstScreen = false
        // orEmpty turns an unset field into "", so the empty checks below also cover null.
        val current = uiState.passwordForm.value.get().orEmpty()
        val newPassword = uiState.newPasswordForm.value.get().orEmpty()
        val confirmation = uiState.confirmPasswordForm.value.get().orEmpty()
        // The checks run in order and the first match wins. For example, current "a1", new "b2",
        // confirm "b" gives the mismatch error; current "a1", new "a1", confirm "a1" gives the
        // must-be-different error. An empty current or new password reports the format error even
        // if the other fields also disagree.
        val error = when {
            current.isEmpty() || newPassword.isEmpty() -> R.string.ChangePassword_PasswordFormatIncorrect
            newPassword != confirmation -> R.string.ChangePassword_PasswordsDoNoMatch
            newPassword == current -> R.string.ChangePassword_NewPasswordMustBeDifferentError
            else -> null
        }
        if (error != null) {
            showError(app.getString(error))
            return
        }
        // The keyboard is hidden only when the form passes the checks; a failed check leaves it
        // open.
        hideKeyboardEvent.value = null
        changePassword(current, newPassword)
    }

    private fun changePassword(current: String, newPassword: String) {
        // Set before launch, so a second tap before the coroutine starts is already ignored.
        isBusy = true
        uiState.showError.set(false)
        uiState.isLoading.set(true)
        scope.launch {
            try {
                // A null value becomes "", so the request still goes out.
                val accessId = loginFlowTransitoryPasswordProvider.refreshToken.orEmpty()
                // The new password is passed as its own argument, and the current password travels
                // inside the DTO.
                val result = changePasswordProvider.changePassword(
                    newPassword, AuthenticationDTO("PASSWORD", accessId, null, current, null)
                )
                if (result.success) {
                    loginFlowTransitoryPasswordProvider.clear()
                    // The customer logs in again with the new password.
                    nextIntent = androidFrameworkClassFactory.newIntentForClass(app, SlowLoginHostActivity::class.java)
                    uiState.showPasswordForm.set(false)
                    uiState.confirmationText.set(app.getString(R.string.ChangeTemporaryPassword_Success_Title))
                    uiState.showConfirmationText.set(true)
                    // Observed as bindAction or adapterEvent; the end of the animation then
                    // triggers animationListener.
                    playAnimationEvent.value = null
                    // The panel stays shown (and the screen busy) while its tick plays; the success dialog follows.
                    return@launch
                } else {
                    // Codes 1, 2 and 5 show inline text under the form. Codes 3 and 4 post
                    // errorEvent so the view can leave for an error flow. Any other code shows the
                    // generic dialog.
                    when (result.errorCode) {
                        1 -> showError(app.getString(R.string.ChangePassword_NewPasswordMustBeDifferentError))
                        2 -> showError(app.getString(R.string.ChangePassword_IncorrectPassword))
                        3 -> errorEvent.value = AuthenticationError.USER_PASSWORD_LOCKED_OUT
                        4 -> errorEvent.value = AuthenticationError.PIN_DEACTIVATED
                        5 -> showError(app.getString(R.string.ChangePassword_PasswordFormatIncorrect))
                        else -> showGenericError()
                    }
                }
            } catch (e: Exception) {
                // Every exception from the request or the result handling ends here and then falls
                // through to reset the loading state.
                crashlyticsProvider.logError(e)
                showGenericError()
            }
            // Reached after every failure path; the success path returns before this point.
            uiState.isLoading.set(false)
            isBusy = false
        }
    }

    /** After a log-in: registers this device and goes on to PIN set-up or device management. */
    suspend fun registerDevice() {
        // A suspend function, so it must be called from a coroutine; it sets LiveData values, so
        // it must run on the main thread. Statuses other than the three named ones show the
        // generic dialog.
        when (registeredDevicesProvider.deviceStatus()) {
            RegisterDeviceResult.SUCCESS ->
                startIntentEvent.value = androidFrameworkClassFactory.newIntentForClass(app, PINSetupActivity::class.java)
            RegisterDeviceResult.SUCCESS_WITH_OTHER_DEVICES, RegisterDeviceResult.AT_MAX_DEVICES ->
                startIntentEvent.value = androidFrameworkClassFactory.newIntentForClass(app, ManageDevicesLoginActivity::class.java)
            else -> showGenericError()
        }
    }

    /**
     * The inline error stays shown until the next changePassword call hides it.
     */
    private fun showError(message: String) {
        uiState.errorText.set(message)
        uiState.showError.set(true)
    }

    private fun showGenericError() {
        // Unlike the success dialog, it can be dismissed and has no listener, so closing it leaves
        // the form as it was for another attempt.
        dialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
            title = app.getString(R.string.DeviceActivation_GenericErrorTitle)
            message = app.getString(R.string.DeviceActivation_GenericErrorText)
            positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
            cancelable = true
            useDarkTheme = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the scope's Job, and with it any coroutine launched by changePassword that is
        // still running.
        scope.coroutineContext[Job]?.cancel()
    }
}
