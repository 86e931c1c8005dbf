/*
 * Drives an SMS activation screen: a six-digit code reaches smsCode either from an SMS event
 * delivered over the event bus (onEvent) or from typing into formState.codeCell
 * (smsFieldCallback), then submitCode registers the device and turns the result into UI state.
 * isActivated picks one of two presentations: inline form-state changes (spinner, error text, code
 * reset) or loading and error dialogs. The view reads outcomes through the one-shot LiveData
 * events grouped in Events. autoSubmitStarted stops both input paths from submitting the same code
 * twice, and submitCode clears it when it ends. The init block registers with the event bus, and
 * onCleared undoes that, cancels job, unregisters the SMS receiver and disconnects the retriever.
 */
package app.login

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.extensions.getStringOrEmpty
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import auth.ping.AuthService
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.android.AndroidFacade
import logout.LogoutProvider
import app.auth.codec.NetguardProvider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.BannerPageException
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SeparatedTextState
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.DateTime
import app.receiver.AppLifecycleView
import app.receiver.ReceiverHolder
import app.util2.AppUtils.Companion.createCoroutineScope
import app.session4.SessionStateListener
import sms.EventMessage
import app.playback.PlaybackTimer
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

class SmsActivationViewModel(
    val app: Application,
    val mibAuthenticationProvider: AuthService,
    val smsRetrieverProvider: AppLifecycleView,
    val smsBroadcastReceiverProvider: ReceiverHolder,
    val crashlyticsProvider: ErrorLogger,
    val eventBusProvider: SessionStateListener,
    val netguardProvider: NetguardProvider,
    val logoutProvider: LogoutProvider,
    val sessionTimeoutManager: PlaybackTimer,
    val eventLoggerProvider: EventLogger,
    coroutineDispatcherProvider: DispatcherProvider,
    val androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(app), SessionStateListener.SessionHandle {

    /**
     * Chooses between the inline form path (true) and the dialog path (false) in every UI method
     * below.
     */
    var isActivated: Boolean = false
    @JvmField val navigateBack = SingleLiveEvent<Boolean>()
    val showTickAnimation = SingleLiveEvent<Void>()
    val hideKeyboard = SingleLiveEvent<Boolean>()
    val resetSmsCode = SingleLiveEvent<Void>()

    /**
     * Logs each string event from the retriever to the error logger, wrapped as a Throwable;
     * onStarted does nothing.
     */
    val retrieverListener: AppLifecycleView.AppLifecycleListener =
        object : AppLifecycleView.AppLifecycleListener {
            override fun onStarted() {}
            override fun onEvent(event: String) {
                crashlyticsProvider.logError(Throwable(event))
            }
        }

    var smsReceiver: BroadcastReceiver? = null
    /**
     * Parent of scope, so cancelling it in onCleared also cancels pending delayed auto-submits
     * started by onEvent.
     */
    val job = kotlinx.coroutines.Job()
    val scope = createCoroutineScope(
        coroutineDispatcherProvider.getMainDispatcher().plus(job)
    )
    /**
     * Set before a submit starts and cleared when submitCode finishes, so only one submit runs per
     * code.
     */
    @JvmField var autoSubmitStarted = false
    /**
     * Set after a successful registration; smsFieldCallback then ignores all edits, and nothing
     * here sets it back.
     */
    var suppressChanges = false

    val errorDialogWithCallback = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val errorDialogWithMessage = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val loadingDialogMessage = SingleLiveEvent<String>()
    val hideLoadingDialog = SingleLiveEvent<Boolean>()
    val finishActivity = SingleLiveEvent<Boolean>()
    val showEmailScreen = SingleLiveEvent<Long>()

    /**
     * Arguments map to Events parameters by position, and several share a type (both error dialogs
     * are DialogParams), so swapping two of them still compiles but routes events to the wrong
     * observer.
     */
    val events = Events(
        loadingDialogMessage,
        hideLoadingDialog,
        finishActivity,
        errorDialogWithMessage,
        errorDialogWithCallback,
        showEmailScreen,
        navigateBack,
        showTickAnimation,
        hideKeyboard,
        resetSmsCode
    )

    data class Events(
        val showLoadingDialog: LiveData<String>,
        val hideLoadingDialog: LiveData<Boolean>,
        val finishActivity: LiveData<Boolean>,
        val showErrorDialogWithMessage: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val showErrorDialogWithCallback: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val showEmailScreen: LiveData<Long>,
        val navigateBack: LiveData<Boolean>,
        val showTickAnimation: LiveData<Void>,
        val hideKeyboard: LiveData<Boolean>,
        val resetSmsCode: LiveData<Void>
    )

    /**
     * Ends the loading state whatever the outcome: clears formState.loading inline, or fires
     * hideLoadingDialog in dialog mode. submitCode, showErrorDialog and RequestSmsCodeCoroutine
     * each call it.
     */
    fun onRetry() {
        if (isActivated) {
            formState.loading.set(false)
        } else {
            hideLoadingDialog.value = true
        }
    }

    /**
     * Shown just before each auto-submit: in inline mode it shows the spinner and clears the
     * error; otherwise it sends the confirming text to the loading dialog.
     */
    fun showConfirming() {
        if (isActivated) {
            hideKeyboard.value = true
            formState.spinnerVisible.set(true)
            formState.errorVisible.set(false)
            formState.keyboardVisible.set(true)
            formState.buttonEnabled.set(true)
        } else {
            loadingDialogMessage.value =
                app.getString(nz.co.belretro.droidbanking.login.R.string.SMSActivation_ConfirmingText)
        }
    }

    /**
     * Builds a non-cancelable dialog with an HTML message and clears the entered code first. With
     * doubleErrorHandling true its button finishes the activity; with false it is a plain message
     * dialog.
     */
    fun showErrorDialog(title: String, message: String, doubleErrorHandling: Boolean) {
        val params = SGMaterialAlertDialogFragment.DialogParams()
        params.title = title
        params.message = message
        params.cancelable = false
        params.positiveText = app.getString(nz.co.belretro.droidbanking.login.R.string.SMSActivation_ErrorButton)
        params.htmlEnabled = true
        onRetry()
        if (isActivated) {
            formState.spinnerVisible.set(false)
            formState.buttonEnabled.set(false)
        }
        if (isActivated) {
            resetSmsCode.value = null
        }

        // Setting smsCode fires the init callback, which sets codeComplete and showCodeError to
        // false.
        smsCode.set("")
        if (doubleErrorHandling) {
            params.listener = retryListener
            errorDialogWithCallback.value = params
        } else {
            errorDialogWithMessage.value = params
        }
    }

    val retryListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            finishActivity.value = true
        }
    }

    /**
     * Runs on viewModelScope, not scope, so cancelling job does not stop it. A null smsCode makes
     * the !! throw, which the catch turns into the generic error dialog.
     */
    fun submitCode() {
        viewModelScope.launch {
            try {
                val result = mibAuthenticationProvider.registerDevice(smsCode.get()!!, netguardProvider.deviceId)
                if (result.success) {
                    if (isActivated) {
                        formState.spinnerVisible.set(true)
                        showTickAnimation.value = null
                    }
                    // Sets suppressChanges right after so later edits to the code cell cannot
                    // start another submit.
                    showEmailScreen.value = 1400L
                    suppressChanges = true
                } else {
                    // A missing error is handled like any unexpected one
                    val error: AuthenticationError? = result.error
                    // A null error matches neither constant and goes to the else branch.
                    when (error) {
                        // Too many wrong codes: the user is logged out and the dialog's button
                        // closes the activity.
                        AuthenticationError.INVALID_SMS_CODE_MAX_ATTEMPTS -> {
                            logoutProvider.logout()
                            showErrorDialog(app.getStringOrEmpty(error.titleResId), app.getStringOrEmpty(error.messageResId), true)
                        }
                        // A wrong code keeps the session: inline mode clears the digits and shows
                        // an error under the cell; dialog mode shows a plain dialog.
                        AuthenticationError.INVALID_SMS_CODE -> {
                            if (isActivated) {
                                formState.spinnerVisible.set(false)
                                formState.buttonEnabled.set(false)
                                resetSmsCode.value = null
                                smsCode.set("")
                                formState.codeCell.errorText.set(app.getString(R.string.SMSActivation_IncorrectCode_Heading))
                            } else {
                                showErrorDialog(app.getStringOrEmpty(error.titleResId), app.getStringOrEmpty(error.messageResId), false)
                            }
                        }
                        else -> {
                            // Any other failure logs out and shows the generic dialog that
                            // finishes the activity.
                            logoutProvider.logout()
                            showErrorDialog(app.getString(R.string.DeviceActivation_GenericErrorTitle), app.getString(R.string.DeviceActivation_GenericErrorText), true)
                        }
                    }
                }
            } catch (caught: Throwable) {
                handleError(false, caught)
            }
            // These run after success, failure or a caught exception, so a later code can start a
            // new submit.
            onRetry()
            autoSubmitStarted = false
        }
    }

    // Lifecycle
    public override fun onCleared() {
        super.onCleared()
        // Cancels coroutines on scope, including an auto-submit still waiting in its delay.
        job.cancel(null)
        eventBusProvider.unregister(this)
        val receiver = smsReceiver
        if (receiver != null) {
            app.unregisterReceiver(receiver)
        }
        smsRetrieverProvider.disconnect()
    }

    @Subscribe
    fun onEvent(event: EventMessage) {
        // Takes the first run of six consecutive digits anywhere in the body: "Your code is
        // 123456." gives "123456", and "1234567" gives "123456". A body without six digits in a
        // row leaves all state unchanged.
        val pattern = Pattern.compile("[0-9]{6}")
        val text = event.body
        val matcher = pattern.matcher(text)
        val code = if (matcher.find()) text.subSequence(matcher.start(), matcher.end()).toString() else null

        if (code != null) {
            smsCode.set(code)
            if (isActivated) {
                // Detaching the typed-input callback before filling the cell stops that callback
                // from starting its own submit for the same code; it is not attached again here.
                formState.codeCell.text.removeOnPropertyChangedCallback(smsFieldCallback)
                // Repeats the same search on the same text, so the cell receives the code found
                // above.
                val codeMatcher = Pattern.compile("[0-9]{6}").matcher(text)
                formState.codeCell.text.set(
                    if (codeMatcher.find()) {
                        text.subSequence(
                            codeMatcher.start(),
                            codeMatcher.end()
                        ).toString()
                    } else {
                        null
                    }
                )
                // The auto-submit waits 2017 ms on scope, whose dispatcher comes from
                // getMainDispatcher.
                scope.launch {
                    try {
                        delay(2017L)
                    } catch (e: CancellationException) {
                        // A cancelled delay ends here without the auto-submit below
                        throw e
                    }
                    // If typing or an earlier event already started a submit during the wait, this
                    // one is skipped.
                    if (!autoSubmitStarted) {
                        autoSubmitStarted = true
                        showConfirming()

                        submitCode()
                    }
                }
            } else {
                // Dialog mode only marks the code complete; the submit is left to whatever
                // observes codeComplete.
                codeComplete.set(true)
            }
            showCodeError.set(false)
        }
    }

    /**
     * Logs the error, then chooses the message by exception type: no connection gives the Wi-Fi
     * text, a BannerPageException its own bannerMessage, and anything else the generic text. The
     * title is always the generic one. RequestSmsCodeCoroutine passes true and submitCode passes
     * false.
     */
    fun handleError(doubleErrorHandling: Boolean, error: Throwable) {
        crashlyticsProvider.logError(error)
        val context: Context = app
        if (error is NetworkErrorInterceptor.NoInternetConnectionException) {
            val title = context.getString(nz.co.belretro.droidbanking.login.R.string.DeviceActivation_GenericErrorTitle)
            val message = context.getString(nz.co.belretro.droidbanking.R.string.LogonConnectionErrors_WifiTurnedOff)
            showErrorDialog(title, message, doubleErrorHandling)
        } else if (error is BannerPageException) {
            val title = context.getString(nz.co.belretro.droidbanking.login.R.string.DeviceActivation_GenericErrorTitle)
            showErrorDialog(title, error.bannerMessage, doubleErrorHandling)
        } else {
            val title = context.getString(nz.co.belretro.droidbanking.login.R.string.DeviceActivation_GenericErrorTitle)
            val message = context.getString(nz.co.belretro.droidbanking.login.R.string.DeviceActivation_GenericErrorText)
            showErrorDialog(title, message, doubleErrorHandling)
        }
    }

    // Auto-submits once a six-digit code has been typed into the code cell
    val smsFieldCallback = object : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // After a successful registration every edit is ignored, including the session timeout
            // reset below.
            if (suppressChanges) {
                return
            }
            val state = formState
            val text = state.codeCell.text.get()
            val isEmpty = text == null || text.length == 0
            // Any text clears an earlier incorrect-code message.
            if (!isEmpty) {
                state.codeCell.errorText.set("")
            }
            // Each edit moves the session timeout offset to the current time.
            sessionTimeoutManager.setOffset(
                DateTime.now().getMillis()
            )

            // A null text is searched as an empty string, so it never yields a code.
            val codeMatcher = Pattern.compile("[0-9]{6}").matcher(text ?: "")
            val code = if (codeMatcher.find()) {
                text?.subSequence(codeMatcher.start(), codeMatcher.end())?.toString()
            } else {
                null
            }

            // Typing "12345" finds nothing; adding "6" yields "123456", which is stored and,
            // unless a submit already started, shown as confirming and submitted.
            code?.let {
                smsCode.set(it)
                if (!autoSubmitStarted) {
                    autoSubmitStarted = true

                    showConfirming()

                    submitCode()
                }
            }
        }
    }

    /**
     * Observable state bound by the inline layout; codeCell holds at most six characters, the
     * length the code search expects.
     */
    class SmsFormState {

        // One field per digit of the six-digit code that the matchers below look for.
        @JvmField val codeCell = SeparatedTextState().apply { maxLength.set(6) }
        @JvmField val loading = ObservableBoolean(false)
        @JvmField val codeHint = ObservableField<String>("")
        @JvmField val spinnerVisible = ObservableBoolean(false)
        @JvmField val errorVisible = ObservableBoolean(false)
        @JvmField val keyboardVisible = ObservableBoolean(false)
        @JvmField val helperText = ObservableField<String>("")
        @JvmField val buttonEnabled = ObservableBoolean(false)
    }

    @JvmField val sentCode = ObservableField<String>("")
    @JvmField val formState = SmsFormState()
    /**
     * True exactly when smsCode holds six characters, kept up to date by the callback in init.
     */
    val codeComplete = ObservableBoolean(false)
    val smsCode = ObservableField<String>("")
    @JvmField val showCodeError = ObservableBoolean(false)

    /**
     * Runs after every property above because initialisers run top to bottom; it must stay after
     * smsCode, codeComplete and showCodeError, or the callback would find them unset.
     */
    init {
        eventBusProvider.register(this)

        // Each change to smsCode resets the session timeout, recomputes codeComplete, and hides
        // the code error whenever the code is not six characters long.
        smsCode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sessionTimeoutManager.setOffset(DateTime.now().millis)
                val code = smsCode.get()
                codeComplete.set(code != null && code.length == 6)
                val currentCode = smsCode.get()
                if (currentCode == null || currentCode.length != 6) showCodeError.set(false)
            }
        })
    }
}
