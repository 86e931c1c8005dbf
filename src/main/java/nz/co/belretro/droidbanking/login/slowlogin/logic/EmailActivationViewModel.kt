/*
 * Drives the email activation-code screen. It configures the four-digit code input, turns
 * device-registration and authentication results into bound UI state and one-shot events, and
 * decides which activity is launched next. The view reads observables through data binding and
 * subscribes to the SingleLiveEvent streams gathered in events. The companion functions take the
 * model as a parameter. handleRegisterDeviceResult reads the device status and then either
 * navigates through navigateToIntent or reports through showErrorMessage.
 * handleUnsuccessfulResponse maps authentication errors to a logout, a dialog or an inline input
 * error. navigateToIntent must run before animationListener fires, because the listener reads the
 * intent that it stores.
 */
package nz.co.belretro.droidbanking.login.slowlogin.logic

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.content.Intent
import android.text.InputType
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import accounts3.AccountRepository
import auth.ping.AuthService
import auth.ping.AuthenticationResponseWrapper
import app.devices.RegisteredDevicesApi
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.extensions.getStringOrEmpty
import app.android.AndroidFacade
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.Logger
import logout.LogoutProvider
import app.navigation2.NavigationActions
import app.auth.codec.NetguardProvider
import nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts.RegisterDeviceResult
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesLoginActivity
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.login.setup.ui.PINSetupActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SeparatedTextState
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.playback.PlaybackTimer
import app.util2.AppUtils

/**
 * Public maximum code length. The init block compares the input's current maxLength against it to
 * decide whether to configure the field.
 */
const val MAX_CODE_LENGTH = 4
/**
 * The value actually written into codeInput.maxLength. It equals MAX_CODE_LENGTH, so once it has
 * been set, the init check on that same input is false.
 */
private const val PIN_LENGTH = 4

class EmailActivationViewModel(
    val app: Application,
    val mibAuthenticationProvider: AuthService,
    private val registeredDevicesProvider: RegisteredDevicesApi,
    private val netguardProvider: NetguardProvider,
    @JvmField val sessionProvider: AccountRepository,
    @JvmField val sessionTimeoutManager: PlaybackTimer,
    private val componentResolutionProvider: NavigationActions,
    val crashlyticsProvider: ErrorLogger,
    private val logoutProvider: LogoutProvider,
    val eventLoggerProvider: EventLogger,
    private val androidFrameworkClassFactory: AndroidFacade,
) : AndroidViewModel(app), LifecycleObserver {

    /**
     * State bound to the layout. codeInput configures the separated code field, and the booleans
     * control whether input is enabled, whether the error and progress views show, and whether the
     * tick is visible.
     */
    class EmailActivationObservables {
        @JvmField val codeInput = SeparatedTextState()
        @JvmField val codeText = ObservableField<String>("")
        @JvmField val hint = ObservableField<String>("")
        @JvmField val verifiedText = ObservableField<String>("")
        @JvmField val inputEnabled = ObservableBoolean(false)
        @JvmField val showError = ObservableBoolean(false)
        @JvmField val showProgress = ObservableBoolean(false)
        @JvmField val statusText = ObservableField<String>("")
        @JvmField val tickVisible = ObservableBoolean(true)
    }

    data class Events(
        val displaySuccess: LiveData<Boolean>,
        val showLoading: LiveData<Boolean>,
        val hideLoading: LiveData<Boolean>,
        val finishActivity: LiveData<Boolean>,
        val launchNewActivity: LiveData<Intent>,
        val showErrorDialogWithCallback: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val showErrorDialogWithMessage: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val navigateBack: LiveData<Void?>,
        val showTickAnimation: LiveData<Void?>,
        val hideKeyboard: LiveData<Void?>,
        val resetActivationCode: LiveData<Void?>,
    )

    /**
     * Combined with Dispatchers.Main to build viewModelScope's context. onCleared cancels it.
     */
    private val coroutineScope: Job = Job()

    @JvmField val viewModelScope: CoroutineScope = AppUtils.createCoroutineScope(Dispatchers.Main + coroutineScope)
    @JvmField val observables = EmailActivationObservables()

    /**
     * Assigned only in navigateToIntent and read only by animationListener. Because it is
     * lateinit, reading it before navigateToIntent has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var netguardIntent: Intent

    private val displaySuccess = SingleLiveEvent<Boolean>()
    private val showTickAnimation = SingleLiveEvent<Void?>()
    val showLoading = SingleLiveEvent<Boolean>()
    private val hideLoading = SingleLiveEvent<Boolean>()
    private val finishActivity = SingleLiveEvent<Boolean>()
    private val launchNewActivity = SingleLiveEvent<Intent>()
    private val showErrorDialogWithCallback = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    private val showErrorDialogWithMessage = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    @JvmField val navigateBack = SingleLiveEvent<Void?>()
    val resetActivationCode = SingleLiveEvent<Void?>()
    val hideKeyboard = SingleLiveEvent<Void?>()

    /**
     * When true, navigateToIntent stores the intent without launching it.
     * handleUnsuccessfulResponse then shows a wrong code inline under the field instead of in a
     * dialog.
     */
    var deferLaunch = false
    /**
     * Within this class it is only ever assigned false: by showErrorDialog and after an
     * INVALID_EMAIL_CODE response.
     */
    @JvmField var dialogShowing = false

    val animationListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        // Launches the intent stored by navigateToIntent, then requests that this screen finish.
        override fun onAnimationEnd(animation: Animator) {
            launchNewActivity.value = netguardIntent
            finishActivity.value = true
        }

        // An interrupted animation takes the same path, so navigation and finishing still happen
        // when the tick animation is cancelled.
        override fun onAnimationCancel(animation: Animator) {
            onAnimationEnd(animation)
        }
    }

    /**
     * Exposes the private streams as read-only LiveData. Arguments are passed by position and
     * several share the type LiveData<Void?>, so this order must stay aligned with the Events
     * constructor, or streams would be swapped without a compile error.
     */
    val events = Events(
        displaySuccess,
        showLoading,
        hideLoading,
        finishActivity,
        launchNewActivity,
        showErrorDialogWithCallback,
        showErrorDialogWithMessage,
        navigateBack,
        showTickAnimation,
        hideKeyboard,
        resetActivationCode
    )

    /**
     * Attached only to dialogs shown with withCallback true. Pressing the positive button requests
     * that the activity finish.
     */
    val errorDialogListener: SGMaterialAlertDialogFragment.ActionListener =
        object : SGMaterialAlertDialogFragment.ActionListener() {
            override fun onPositive() {
                finishActivity.value = true
            }
        }

    init {
        // Configure the activation code input only once
        when {
            // Setup runs only while maxLength differs from MAX_CODE_LENGTH. It fills statusText
            // with the verifying text and verifiedText with the verified text. It then sets a
            // numeric input type without suggestions, clears any error text and enables the field.
            observables.codeInput.maxLength.get() != MAX_CODE_LENGTH -> {
                observables.statusText.set(getString(R.string.EmailActivation_Fragment_VerifyingText))
                observables.verifiedText.set(getString(R.string.EmailActivation_Fragment_VerifiedText))
                with(observables.codeInput) {
                    maxLength.set(PIN_LENGTH)
                    inputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    errorText.set("")
                    enabled.set(true)
                }
            }
        }
    }

    private fun getString(@StringRes resId: Int): String {
        return app.getString(resId)
    }

    /**
     * Success path used by handleRegisterDeviceResult. showTickAnimation fires whether or not
     * launch is deferred. The intent is stored in both cases, so animationListener can launch it
     * later when deferLaunch is true.
     */
    fun navigateToIntent(intent: Intent) {
        sessionProvider.clearPaymentsCache()
        observables.statusText.set(getString(R.string.EmailActivation_Fragment_VerifiedText))
        hideLoading.value = true
        observables.inputEnabled.set(true)
        showTickAnimation.value = null
        netguardIntent = intent
        // When deferred, the intent is launched once the tick animation ends
        if (!deferLaunch) {
            launchNewActivity.value = intent
        }
    }

    /**
     * Failure path that shows no dialog. The resolved message travels as the
     * "NetguardErrorMessage" extra on the intent from componentResolutionProvider.createIntent().
     * For example, DEVICE_ROOTED_ERROR puts the rooted-device string there. This screen is not
     * asked to finish here.
     */
    fun showErrorMessage(@StringRes messageRes: Int) {
        hideLoading.value = true
        launchNewActivity.value =
            componentResolutionProvider.createIntent().putExtra("NetguardErrorMessage",
                getString(messageRes))
    }

    /**
     * Builds a non-cancelable, HTML-enabled dialog with one positive button, then clears the code
     * entry: input disabled, tick hidden, text emptied and resetActivationCode fired. With
     * withCallback true, errorDialogListener is attached and the positive button finishes the
     * activity. Otherwise the dialog goes out on the message-only stream with no listener.
     */
    fun showErrorDialog(title: String, message: String, withCallback: Boolean) {
        dialogShowing = false
        val errorDialogParams = SGMaterialAlertDialogFragment.DialogParams()
        errorDialogParams.title = title
        errorDialogParams.message = message
        errorDialogParams.cancelable = false
        errorDialogParams.positiveText = getString(R.string.EmailActivation_ErrorButton)
        errorDialogParams.htmlEnabled = true
        hideLoading.value = true
        observables.inputEnabled.set(false)
        observables.tickVisible.set(false)
        observables.codeText.set("")
        resetActivationCode.value = null
        if (withCallback) {
            errorDialogParams.listener = errorDialogListener
            showErrorDialogWithCallback.value = errorDialogParams
        } else
            showErrorDialogWithMessage.value = errorDialogParams
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the Job behind viewModelScope once the ViewModel is destroyed.
        coroutineScope.cancel()
    }

    /**
     * Lifecycle Methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun screenResumed() {
        // With no session the screen is asked to close on resume. With a session, resuming changes
        // nothing.
        if (!sessionProvider.hasSession()) {
            finishActivity.value = true
        }
    }

    companion object {

        /**
         * Suspending, so it must be called from a coroutine. It reads deviceStatus() once and maps
         * the result to navigation or to an error screen through the model's own methods.
         */
        @JvmStatic
        suspend fun handleRegisterDeviceResult(model: EmailActivationViewModel) {
            // Every handled failure except DEVICE_ROOTED_ERROR calls netguardProvider.clearTokenData()
            // before showing its message. Any status not listed here produces no navigation and no
            // message.
            when (model.registeredDevicesProvider.deviceStatus()) {
                // A plain SUCCESS continues to PIN setup through navigateToIntent, so the tick
                // animation and the deferLaunch rule apply.
                RegisterDeviceResult.SUCCESS -> {
                    model.navigateToIntent(
                        model.androidFrameworkClassFactory.newIntentForClass(
                            model.app,
                            PINSetupActivity::class.java
                        )
                    )
                }

                // Both statuses go to device management instead of PIN setup, using the same
                // navigateToIntent path.
                RegisterDeviceResult.SUCCESS_WITH_OTHER_DEVICES,
                RegisterDeviceResult.AT_MAX_DEVICES -> {
                    model.navigateToIntent(model.androidFrameworkClassFactory.newIntentForClass(model.app,
                        ManageDevicesLoginActivity::class.java))
                }

                RegisterDeviceResult.PLAY_STORE_ERROR -> {
                    model.netguardProvider.clearTokenData()
                    model.showErrorMessage(R.string.ManageDevices_LoginPlayStoreErrorMessage)
                }

                RegisterDeviceResult.PLAY_STORE_ACCOUNT_ERROR -> {
                    model.netguardProvider.clearTokenData()
                    model.showErrorMessage(R.string.ManageDevices_LoginPlayStoreAccountErrorMessage)
                }

                RegisterDeviceResult.PLAY_INTEGRITY_SERVICES_ERROR -> {
                    model.netguardProvider.clearTokenData()
                    model.showErrorMessage(R.string.ManageDevices_LoginPlayServiceErrorMessage)
                }

                RegisterDeviceResult.DEVICE_TIME_ERROR -> {
                    model.netguardProvider.clearTokenData()
                    model.showErrorMessage(R.string.ManageDevices_ActivationFailed_TimeErrorMessage)
                }

                RegisterDeviceResult.DEVICE_ROOTED_ERROR -> {
                    model.showErrorMessage(R.string.ManageDevices_DeviceRootedErrorMessage)
                }

                // These five statuses share a single generic activation-failed message.
                RegisterDeviceResult.PLAY_SERVICES_ERROR,
                RegisterDeviceResult.ATTESTATION_FAILURE,
                RegisterDeviceResult.FAILURE_SERVER_ERROR,
                RegisterDeviceResult.FAILURE_GENERIC_ERROR,
                RegisterDeviceResult.FAILURE_NO_NETWORK -> {
                    model.netguardProvider.clearTokenData()
                    model.showErrorMessage(R.string.ManageDevices_ActivationFailed_Message)
                }

                else -> {}
            }
        }

        /**
         * Maps the error of a failed authentication response to a logout and a dialog, or to an
         * inline field error. The resource IDs on the error supply the dialog texts where they are
         * used.
         */
        @JvmStatic
        fun handleUnsuccessfulResponse(
            model: EmailActivationViewModel,
            response: AuthenticationResponseWrapper,
        ) {
            Logger.debug("LoggingToDebug in EmailActivationViewModel.handleUnsuccessfulResponse::${response.error}")
            val logoutProvider = model.logoutProvider
            val application = model.app
            with(response.error) {
                when (this) {
                    // Too many wrong codes: the user is logged out first. The dialog uses the
                    // error's own title and message and, having a callback, closes the activity
                    // when confirmed.
                    AuthenticationError.INVALID_EMAIL_CODE_MAX_ATTEMPTS -> {
                        logoutProvider.logout()
                        model.showErrorDialog(
                            application.getStringOrEmpty(this.titleResId),
                            application.getStringOrEmpty(this.messageResId),
                            true)
                    }

                    // A single wrong code keeps the session. Without deferLaunch it shows a dialog
                    // with no callback, so the screen stays open. With deferLaunch the message
                    // appears under the code field, using the incorrect-code heading instead of
                    // the error's own texts.
                    AuthenticationError.INVALID_EMAIL_CODE -> {
                        if (!model.deferLaunch) {
                            model.showErrorDialog(
                                application.getStringOrEmpty(this.titleResId),
                                application.getStringOrEmpty(this.messageResId),
                                false)
                        } else {
                            val errorMessage = application.getString(
                                R.string.EmailActivation_IncorrectCode_Heading)
                            // Repeats the input reset done by showErrorDialog but fires neither
                            // hideLoading nor a dialog.
                            with(model.observables) {
                                inputEnabled.set(false)
                                tickVisible.set(false)
                                codeText.set("")
                                model.resetActivationCode.value = null
                                codeInput.errorText.set(errorMessage)
                            }
                        }
                        // Runs after both INVALID_EMAIL_CODE branches.
                        model.dialogShowing = false
                    }

                    else -> {
                        // Every other error logs out and shows the generic activation error with a
                        // callback, so confirming it closes the activity.
                        logoutProvider.logout()
                        model.showErrorDialog(
                            application.getString(R.string.DeviceActivation_GenericErrorTitle),
                            application.getString(R.string.DeviceActivation_GenericErrorText),
                            true)
                    }
                }
            }

        }
    }
}
