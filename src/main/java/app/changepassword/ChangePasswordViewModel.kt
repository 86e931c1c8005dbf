/*
 * Drives a change-password screen: two bound form fields are checked as the user types for a
 * letter, a digit and length, and a valid submission is then confirmed through a biometric prompt,
 * a PIN prompt or a password prompt. Screen state reaches the view through the observable fields
 * in uiState, and one-shot actions such as prompts, dialogs and finishing go through
 * SingleLiveEvent instances, exposed read-only via events. submitPassword calls validateForm, then
 * chooses biometrics when enabled, supported and outside the lockout window, otherwise PIN when
 * enabled, otherwise password. biometricCallback handles the biometric outcomes, mostly by falling
 * back through retryAuthentication, and tracks a 30-second lockout window in elapsed milliseconds.
 * Coroutines run in a main-thread scope whose job is cancelled in onCleared.
 */
package app.changepassword

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.content.Intent
import android.text.InputType
import android.view.inputmethod.EditorInfo

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import app.auth.codec.NetguardProvider
import biometric.BiometricManagerProvider
import authentication.AuthenticationMaintenanceProvider
import app.clock2.ClockProvider
import app.devices.view.FraudGuard
import app.logging5.EventLogger
import app.media.ExtrasBundle
import app.session2.CredentialGate
import app.session4.SessionStateListener
import app.threading.MainThreadDispatcher
import app.android.AndroidFacade
import app.events2.ActivityFinishEvent
import accounts3.AccountRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO
import nz.co.belretro.droidbanking.login.changepassword.providers.IChangePasswordProvider
import nz.co.belretro.droidbanking.login.settings.ui.EnterPINActivity
import nz.co.belretro.droidbanking.login.settings.ui.EnterPasswordActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent

import org.joda.time.LocalDate

class ChangePasswordViewModel(
    private val sessionProvider: AccountRepository,
    val changePasswordProvider: IChangePasswordProvider,
    private val netguardProvider: NetguardProvider,
    val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    private val biometricManagerProvider: BiometricManagerProvider,
    val eventBusProvider: SessionStateListener,
    val delayedCallbackProvider: MainThreadDispatcher,
    val secondFactorAuthenticationProvider: FraudGuard,
    private val passwordFieldValidationProvider: CredentialGate,
    val androidFrameworkClassFactory: AndroidFacade,
    val app: Application,
    private val dateTimeProvider: ClockProvider,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app){

    /**
     * Cancel is routed to onAnimationEnd, so the loading indicator is hidden and both fields are
     * cleared whether the animation finishes or is cancelled.
     */
    val animatorListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            onAnimationEnd(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            uiState.statusPanelLoadingIndicatorVisible.set(false)
            resetPasswordFields()
        }
    }

    data class DataBinding(
        @JvmField val newPasswordModel: SGCellFormModel = SGCellFormModel(),
        @JvmField val newPasswordRepeatModel: SGCellFormModel = SGCellFormModel(),
        @JvmField val timeMessage: ObservableField<String> = ObservableField(""),
        @JvmField val timeTextStyle: ObservableInt = ObservableInt(1),
        @JvmField val errorMessage: ObservableField<String> = ObservableField(""),
        @JvmField val errorDisplayed: ObservableBoolean = ObservableBoolean(false),
        @JvmField val letterTickIcon: ObservableInt = ObservableInt(nz.co.belretro.droidbanking.R.drawable.sg_tick_grey),
        @JvmField val numberTickIcon: ObservableInt = ObservableInt(nz.co.belretro.droidbanking.R.drawable.sg_tick_grey),
        @JvmField val lengthTickIcon: ObservableInt = ObservableInt(nz.co.belretro.droidbanking.R.drawable.sg_tick_grey),
        @JvmField val statusPanelLoadingIndicatorVisible: ObservableBoolean = ObservableBoolean(false),
        @JvmField val statusMessage: ObservableField<String> = ObservableField("")
    )

    /**
     * Read-only LiveData views of the private SingleLiveEvent fields, so the view can observe them
     * but cannot post to them.
     */
    data class Events(
        val showPasswordPrompt: LiveData<Intent>,
        val showPINPrompt: LiveData<Intent>,
        val showFingerprintLockedMessage: SingleLiveEvent<String>,
        val userBlocked: LiveData<Boolean>,
        val showErrorDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val showBiometricErrorDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val finishActivity: LiveData<Boolean>,
        val startDateTimeSettingsIntent: LiveData<Void>,
        val showBioPrompt: LiveData<BiometricManagerProvider.BiometricAuthResult>,
        val showTickAnimation: LiveData<Void>
    )

    /**
     * Parent of every coroutine started from scope; cancelling it in onCleared cancels them all.
     */
    private val job = Job()
    internal val scope = CoroutineScope(Dispatchers.Main + job)

    @JvmField val uiState = DataBinding()
    private val showBioPrompt = SingleLiveEvent<BiometricManagerProvider.BiometricAuthResult>()
    private val showPasswordPrompt = SingleLiveEvent<Intent>()
    private val showPINPrompt = SingleLiveEvent<Intent>()
    val showFingerprintLockedMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val userBlocked: SingleLiveEvent<Boolean> = SingleLiveEvent()
    internal val showErrorDialog: SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams> = SingleLiveEvent()
    private val showBiometricErrorDialog: SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams> = SingleLiveEvent()
    internal val finishActivity = SingleLiveEvent<kotlin.Boolean>()
    internal val startDateTimeSettingsIntent = SingleLiveEvent<Void>()
    val showTickAnimation = SingleLiveEvent<Void>()

    /**
     * Elapsed-millis time before which submitPassword skips biometrics. It starts at 0, so the
     * first submit passes the check whenever the clock reads above 0.
     */
    private var biometricLockedUntil: kotlin.Long = 0
    /**
     * Set when a biometric prompt is about to be shown; onLockout measures the time since then to
     * tell an immediate lockout from a later one.
     */
    private var lastAttemptTime: kotlin.Long = 0


    /**
     * Wraps the same instances as the private fields, so a value posted inside this class reaches
     * observers of events.
     */
    val events = Events(
            showPasswordPrompt = showPasswordPrompt,
            showPINPrompt = showPINPrompt,
            showFingerprintLockedMessage = showFingerprintLockedMessage,
            userBlocked = userBlocked,
            showErrorDialog = showErrorDialog,
            showBiometricErrorDialog = showBiometricErrorDialog,
            finishActivity = finishActivity,
            startDateTimeSettingsIntent = startDateTimeSettingsIntent,
            showBioPrompt = showBioPrompt,
            showTickAnimation = showTickAnimation
    )

    init {
        // Both fields get the same setup: a label, a password input type without suggestions, and
        // a toggle to reveal the text.
        with(uiState.newPasswordModel) {
            text.set(app.getString(R.string.ChangePassword_NewPasswordFieldLabel))
            keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            passwordToggleEnabled.set(true)
            enableDarkMode()
        }

        with(uiState.newPasswordRepeatModel) {
            text.set(app.getString(R.string.ChangePassword_ReenterPasswordFieldLabel))
            keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            passwordToggleEnabled.set(true)
            enableDarkMode()
        }

        // Only the first field's value is observed, so the ticks follow the new password as it is
        // typed; edits to the repeat field are checked only on submit.
        with(uiState.newPasswordModel) {
            value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    validateForm()
                }
            })
        }

        // The time message is set only when a last-update time exists; otherwise timeMessage stays
        // at its initial "".
        val lastChangedDate = sessionProvider.getLocalUpdateTime()
        if (lastChangedDate != null) {
            // Compares the calendar date of the last update with the session start date. For
            // example, if both fall on the same day, the style is 3 with the "today" text; if they
            // differ, the style is 1 with the formatted date.
            val isToday = lastChangedDate.toLocalDate().isEqual(LocalDate.fromDateFields(sessionProvider.getStartDate()))

            if (isToday){
                uiState.timeTextStyle.set(3)
                uiState.timeMessage.set(app.getString(R.string.ChangePassword_PasswordChangedTimeToday))
            } else {
                uiState.timeTextStyle.set(1)
                uiState.timeMessage.set(DateFormats.formatDateOrDefault(null, sessionProvider.getLocalUpdateTime()?.toDate()))
            }
        }

        // Pressing Done on the repeat field submits the form and returns true to consume the key;
        // any other code returns false so normal handling continues.
        uiState.newPasswordRepeatModel.keyFilter = object : SGCellFormModel.KeyFilter {
            override fun accept(keyCode: Int) : kotlin.Boolean {
                if (keyCode == EditorInfo.IME_ACTION_DONE) {
                    submitPassword()
                    return true
                }
                return false
            }
        }
    }

    /**
     * Returns true only if the new password has a letter and a digit, is 6 to 60 characters long,
     * and equals the repeat field. For example, "abc123" in both fields gives true; "abc12" leaves
     * the length tick grey and gives false; 61 valid characters turn every tick green but still
     * give false.
     */
    private fun validateForm() : kotlin.Boolean {
        // A null value counts as empty, so an untouched field fails the length rule.
        val newPw = uiState.newPasswordModel.value.get() ?: ""
        val confirmPw = uiState.newPasswordRepeatModel.value.get() ?: ""

        val match: kotlin.Boolean = newPw == confirmPw

        // Both patterns are ASCII-only, so letters outside a-z and A-Z do not satisfy the letter
        // rule.
        val containsNumber = Regex("[0-9]").containsMatchIn(newPw)
        val containsLetter = Regex("[a-zA-Z]").containsMatchIn(newPw)
        var lengthValid = true

        // The minimum-length check runs between unlock and lock on
        // passwordFieldValidationProvider; keep that pairing if the check moves.
        passwordFieldValidationProvider.unlock()
        if (newPw.length < 6) {
            lengthValid = false
        }
        passwordFieldValidationProvider.lock()
        // The maximum length only affects validity, not the length tick
        val tooLong = newPw.length > 60

        // The ticks describe only the new password; a mismatch with the repeat field never changes
        // them.
        uiState.letterTickIcon.set(if (containsLetter) nz.co.belretro.droidbanking.R.drawable.sg_tick_green else nz.co.belretro.droidbanking.R.drawable.sg_tick_grey)
        uiState.numberTickIcon.set(if (containsNumber) nz.co.belretro.droidbanking.R.drawable.sg_tick_green else nz.co.belretro.droidbanking.R.drawable.sg_tick_grey)
        uiState.lengthTickIcon.set(if (lengthValid) nz.co.belretro.droidbanking.R.drawable.sg_tick_green else nz.co.belretro.droidbanking.R.drawable.sg_tick_grey)

        return containsLetter && containsNumber && lengthValid && match && !tooLong
    }

    /**
     * Clearing the first field fires its change callback whenever it held text, so validateForm
     * runs again and the ticks return to grey.
     */
    private fun resetPasswordFields() {

        uiState.newPasswordModel.value.set("")
        uiState.newPasswordRepeatModel.value.set("")
        uiState.timeTextStyle.set(3)
        uiState.timeMessage.set(app.getString(R.string.ChangePassword_PasswordChangedTimeJustNow))
    }

    /**
     * Fallback used after biometric failures, cancellations and the lockout dialog. It hides the
     * loading indicator, then opens the PIN prompt if PIN is enabled, otherwise the password
     * prompt.
     */
    private fun retryAuthentication() {
        uiState.statusPanelLoadingIndicatorVisible.set(false)
        if (authenticationMaintenanceProvider.isPinEnabled()) {
            launchEnterPin()
        } else {
            launchEnterPassword()
        }
    }

    /**
     * Posts a dialog that cannot be cancelled and has an OK button. A listener is attached only
     * when positive is true: showCancel picks finishWithEventListener, otherwise finishListener.
     * With positive false, the dialog gets no listener and dialogListener keeps its previous
     * value.
     */
    fun showErrorDialog(title : kotlin.String, showCancel: kotlin.Boolean, positive: kotlin.Boolean, message: kotlin.String) {
        val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
        dialogParams.cancelable = false
        dialogParams.title = title
        dialogParams.message = message
        dialogParams.positiveText = this.app.getString(nz.co.belretro.droidbanking.R.string.Ok)

        if (positive) {
            dialogListener = if (showCancel) {
                finishWithEventListener
            } else {
                finishListener
            }
            dialogParams.listener = dialogListener
        }

        showErrorDialog.value = dialogParams
    }

    /**
     * Builds the PIN-entry intent with a boolean extra and the new password as a string extra. The
     * !! throws only on a null value; a submit that passed validateForm has a non-null one.
     */
    private fun launchEnterPin() {
        val intent = androidFrameworkClassFactory.newIntentForClass(app, EnterPINActivity::class.java)
        ExtrasBundle<Any>(intent, androidFrameworkClassFactory).putBoolean("BNZFBW_SSA", true)

        BiometricIntentViewModel(intent, androidFrameworkClassFactory).putString("CPBW_P", uiState.newPasswordModel.value.get()!!)
        showPINPrompt.value = intent
    }

    /**
     * Same as launchEnterPin but targets EnterPasswordActivity; it is public, so it can also be
     * called from outside.
     */
    fun launchEnterPassword() {
        val intent = androidFrameworkClassFactory.newIntentForClass(app, EnterPasswordActivity::class.java)

        ExtrasBundle<Any>(intent, androidFrameworkClassFactory).putBoolean("BNZFBW_SSA", true)

        BiometricIntentViewModel(intent, androidFrameworkClassFactory).putString("CPBW_P", uiState.newPasswordModel.value.get()!!)
        showPasswordPrompt.value = intent
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Positive action of the quick-lockout dialog: retries with PIN or password.
     */
    val retryListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            retryAuthentication()
        }
    }

    private val finishListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            finishActivity.value = true
        }
    }

    /**
     * Finishes like finishListener, and also reports an ActivityFinishEvent(false) through
     * eventBusProvider.
     */
    private val finishWithEventListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            finishActivity.value = true
            eventBusProvider.onTokenRefreshed(ActivityFinishEvent(false))
        }
    }

    /**
     * Last listener picked by showErrorDialog; readable outside but set only here.
     */
    var dialogListener: SGMaterialAlertDialogFragment.ActionListener? = null
        private set

    /**
     * Receives biometric results once submitPassword attaches it with attachView.
     */
    private val biometricCallback = object : BiometricManagerProvider.BiometricCallback{
        // Builds a "TOUCH" AuthenticationDTO from the selected account id (the !! throws if there
        // is none), the device id and the returned token, then starts the password change on the
        // main scope.
        override fun onAuthenticated(encodedTouchToken: kotlin.String) {

            val deviceToken = netguardProvider.getDeviceId()

            val authDTO = AuthenticationDTO("TOUCH", sessionProvider.getSelectedAccountId()!!, deviceToken, encodedTouchToken)
            scope.launch {
                // Success shows the tick; each failure code gets its message.
                changePasswordWithExistingCredential(uiState.newPasswordModel.value.get() ?: "", authDTO)
            }
            // Dispatchers.Main queues the launched coroutine rather than running it here, so the
            // indicator is shown before the change request begins.
            uiState.statusPanelLoadingIndicatorVisible.set(true)
        }

        // An unrecognised fingerprint is handled like a keystore error.
        override fun onFingerprintNotRecognised() {
            onKeyStoreError()
        }

        // Resets the attempt count, then falls back to PIN or password; timeouts and system
        // cancellations take this same path.
        override fun onUserCanceled() {
            authenticationMaintenanceProvider.resetAttempts()
            retryAuthentication()
        }

        override fun onAuthenticationCanceled() = onUserCanceled()

        override fun onTimeout() = onUserCanceled()

        override fun onUserNotAuthenticated() = onKeyStoreError()

        // Hides the indicator, resets attempts and falls back to PIN or password.
        override fun onKeyStoreError() {
            uiState.statusPanelLoadingIndicatorVisible.set(false)
            authenticationMaintenanceProvider.resetAttempts()
            retryAuthentication()
        }

        override fun onBiometricEnrollmentRequired() = onNoBiometricsEnrolled()

        // Passes positive false, so the dialog has no listener and the screen stays open.
        override fun onNoBiometricsEnrolled() {
            showErrorDialog(app.getString(R.string.BiometricUnsupported_Title), false, false,  app.getString(R.string.BiometricUnsupported_Retry_Message))
        }

        // Blocks biometrics for 30,000 ms. For example, a lockout at 100,000 ms means
        // submitPassword skips biometrics until the clock passes 130,000. A lockout within 350 ms
        // of the prompt shows a retry dialog at once; a later one retries after 300 ms.
        override fun onLockout() {
            biometricLockedUntil = dateTimeProvider.getElapsedMillis() + 30000

            if (dateTimeProvider.getElapsedMillis() - lastAttemptTime < 350) {
                // Quick locked out
                val dialogParameters = SGMaterialAlertDialogFragment.DialogParams()
                dialogParameters.cancelable = false
                dialogParameters.title = app.getString(R.string.BiometricLocked_Title)

                // The message and button wording match the fallback that retryAuthentication will
                // open.
                if (authenticationMaintenanceProvider.isPinEnabled()) {
                    dialogParameters.message = app.getString(R.string.ChangePassword_BiometricLocked_RetryWithPin_Message)
                    dialogParameters.positiveText = app.getString(R.string.ChangePassword_BiometricLocked_RetryWithPin_Button)
                } else {
                    dialogParameters.message = app.getString(R.string.ChangePassword_BiometricLocked_RetryWithPassword_Message)
                    dialogParameters.positiveText = app.getString(R.string.ChangePassword_BiometricLocked_RetryWithPassword_Button)
                }
                dialogParameters.negativeText = app.getString(nz.co.belretro.droidbanking.R.string.Cancel)
                dialogParameters.listener = retryListener
                showBiometricErrorDialog.value = dialogParameters

            } else {
                // Delayed locked out
                delayedCallbackProvider.createTracker({ retryAuthentication() }, 300)
            }
        }

        // Any other biometric error falls back to PIN or password.
        override fun onError() {
            retryAuthentication()
        }
    }

    /**
     * Entry point from the view and from the Done key. It clears the previous error state, then
     * either starts authentication or explains why the form is invalid.
     */
    fun submitPassword() {

        uiState.errorMessage.set("")
        uiState.errorDisplayed.set(false)

        val newPasswordModel = uiState.newPasswordModel
        val newPasswordRepeatModel = uiState.newPasswordRepeatModel
        newPasswordModel.errorText.set(null)
        newPasswordRepeatModel.errorText.set(null)

        if (validateForm()){

            // Allow for biometric login
            if (authenticationMaintenanceProvider.isFingerprintEnabled() && biometricManagerProvider.isHardwareSupported() && biometricManagerProvider.isAuthenticationAvailable() ){
                // Strictly greater, so a submit exactly at biometricLockedUntil still counts as
                // locked.
                if (dateTimeProvider.getElapsedMillis() > biometricLockedUntil) {
                    lastAttemptTime =  dateTimeProvider.getElapsedMillis()

                    val cryptoObject = biometricManagerProvider.createDecryptCryptoObject()
                    val decryptCallback = biometricManagerProvider.getFallbackCallback()

                    // With no crypto object, no biometric prompt can be shown, so attempts are
                    // reset and PIN or password is used instead.
                    if (cryptoObject == null) {
                        uiState.statusPanelLoadingIndicatorVisible.set(false)
                        authenticationMaintenanceProvider.resetAttempts()
                        retryAuthentication()
                    } else {
                        // The callback is attached before the prompt is posted, so every result of
                        // this prompt reaches biometricCallback.
                        biometricManagerProvider.attachView(biometricCallback)
                        showBioPrompt.value = BiometricManagerProvider.BiometricAuthResult(cryptoObject, decryptCallback)
                    }
                } else {
                    // Still inside the lockout window: go straight to PIN or password.
                    if (authenticationMaintenanceProvider.isPinEnabled()){
                        launchEnterPin()
                    } else {
                        launchEnterPassword()
                    }
                }
            } else {
                if (authenticationMaintenanceProvider.isPinEnabled()){
                    launchEnterPin()
                } else {
                    launchEnterPassword()
                }
            }
        } else {

            // Invalid form: an empty field gets a non-null empty errorText, then one message is
            // chosen.
            val newPassword = newPasswordModel.value.get() ?: ""
            val confirmPassword = newPasswordRepeatModel.value.get() ?: ""

            if (newPassword.isEmpty()){
                newPasswordModel.errorText.set("")
            }

            if (confirmPassword.isEmpty()){
                newPasswordRepeatModel.errorText.set("")
            }

            // A mismatch wins over length and format. For example, "abc123" and "abc124" show the
            // mismatch text; "abc" in both shows the format text; both empty set only the field
            // error texts and no message.
            val match: kotlin.Boolean = newPassword == confirmPassword

            lateinit var message : String

            if (!match){
                uiState.errorDisplayed.set(true)
                message = app.getString(R.string.ChangePassword_PasswordsDoNoMatch)
                uiState.errorMessage.set(message)
            } else {
                val passwordLength = newPassword.length
                passwordFieldValidationProvider.lock()
                if (passwordLength > 60) {
                    uiState.errorDisplayed.set(true)
                    message = app.getString(R.string.SlowLogin_PasswordTooLong)
                    uiState.errorMessage.set(message)
                } else {
                    if(newPassword.isNotEmpty()){
                        uiState.errorDisplayed.set(true)
                        message = app.getString(R.string.ChangePassword_PasswordFormatIncorrect)
                        uiState.errorMessage.set(message)
                    }
                }
            }
        }
    }
}
