/*
 * Drives a bottom-sheet password confirmation that either enrolls fingerprint login or enrolls or
 * changes a PIN, depending on which of storedPassword and fallbackPassword the caller filled in.
 * confirmPassword checks the field, puts the bindings into a loading state, locks the sheet and
 * runs the matching provider call in a coroutine scope on the main dispatcher. Its callback either
 * marks success and enables the feature, or maps the returned error string to a form error, a
 * dialog or an auth-error exit. The UI observes the read-only events, and the tick animation's
 * listener closes the sheet after a success.
 */
package app.changepassword

import android.text.InputType
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.coroutines3.DispatcherProvider
import app.login.welcomeback.WelcomeBackStepCallback
import app.network3.NetworkService
import nz.co.belretro.droidbanking.R as AppR
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams as AlertDialogConfig
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.util2.AppUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import authentication.AuthenticationMaintenanceProvider
import app.authentication.di.AuthenticationMaintenanceResponse as AuthenticationPasswordResponse

class PasswordEntryViewModel(
    private val app: Application,
    private val networkRequestProvider: NetworkService,
    private val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    private val sessionProvider: AccountRepository,

    coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app) {

    /**
     * Read-only LiveData views over the private SingleLiveEvent fields, built in init so observers
     * cannot set values themselves.
     */
    val events: Events
    @JvmField val bindings = DataBinding()
    var onResult: (success: Boolean) -> Unit = {}

    /**
     * Work runs on the main dispatcher under its own Job, so the result callback can update
     * observables directly and onCleared can cancel everything at once.
     */
    private val scope =
        AppUtils.createCoroutineScope(coroutineDispatcherProvider.getMainDispatcher() + kotlinx.coroutines.Job())

    /**
     * Set when a request starts and cleared first thing in the callback; while true, further
     * confirmPassword calls return immediately.
     */
    @JvmField var isConfirming = false
    var confirmSucceeded = false
        private set
    private val showErrorDialog = SingleLiveEvent<AlertDialogConfig>()
    private val showTickAnimation = SingleLiveEvent<Void?>()
    @JvmField val dismissBottomSheet = SingleLiveEvent<Void?>()
    private val lockBottomSheet = SingleLiveEvent<Boolean>()
    private val hideKeyboard = SingleLiveEvent<Void?>()
    private val finish = SingleLiveEvent<Void?>()
    private val launchErrorActivity = SingleLiveEvent<AuthenticationError>()

    /**
     * storedPassword takes precedence: when it is non-empty the fingerprint flow runs and
     * fallbackPassword is ignored; isPinChange only matters in the PIN flow.
     */
    var isPinChange: Boolean = false
    var storedPassword: String = ""
    var fallbackPassword: String = ""

    init {
        events = Events(
            showErrorDialog,
            showTickAnimation,
            dismissBottomSheet,
            lockBottomSheet,
            hideKeyboard,
            finish,
            launchErrorActivity)

        with(bindings.passwordModel) {
            keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            passwordToggleEnabled.set(true)
            label.set(app.getString(R.string.SetupBiometric_PasswordLabel))
            setTopSpacingSmall()
            // Any edit to the password clears the current error text, so an error shown after a
            // failed attempt disappears once the user types.
            value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(observable: Observable, i: Int) {
                    bindings.passwordModel.errorText.set(null)
                }
            })
        }
    }

    fun confirmPassword() {
        if (isConfirming) {
            return
        }

        with(bindings) {
            val confirmPassword = passwordModel.value.get() ?: ""

            // An empty field gets an empty, non-null error text and the method stops before any
            // other state changes or a request is sent.
            if (confirmPassword.isEmpty()) {
                passwordModel.errorText.set("")
                return
            } else {
                passwordModel.errorText.set(null)
            }

            confirmationTextVisible.set(false)
            statusText.set(app.getString(if (storedPassword.isNotEmpty()) R.string.SetupBiometric_LoadingText else R.string.PinConfiguration_LoadingText))
            // Chosen in the same order as the request below, for example storedPassword empty and
            // isPinChange true gives the change-PIN confirmation text.
            confirmationText.set(
                app.getString(
                    when {
                        storedPassword.isNotEmpty() -> R.string.SetupBiometric_ConfirmationText
                        isPinChange -> R.string.PinConfiguration_ChangePinConfirmationText
                        else -> R.string.PinConfiguration_EnablePinConfirmationText
                    }))
            statusPanelVisibility.set(true)
            loadingSpinnerVisible.set(true)
            // The sheet is locked and the keyboard hidden for the duration of the request; the
            // failure branch and the animation listener unlock it again.
            lockBottomSheet.value = true
            hideKeyboard.value = null

            isConfirming = true
            confirmSucceeded = false

            // On success the tick animation event fires and either fingerprint or PIN is enabled
            // according to storedPassword; on failure the error string picks the reaction and the
            // status panel is hidden.
            val callback: (AuthenticationPasswordResponse) -> Unit = { response ->
                isConfirming = false

                if (response.errorCode == null) {
                    showTickAnimation.value = null
                    confirmationTextVisible.set(true)

                    if (storedPassword.isNotEmpty()) {
                        authenticationMaintenanceProvider.setFingerprintEnabled(true)
                    } else {
                        authenticationMaintenanceProvider.setPinEnabled(true)
                    }

                    confirmSucceeded = true
                } else {
                    when (response.errorCode) {
                        "securityProtectionAccessBlocked" -> handleAuthError(
                            AuthenticationError.USER_ACCESS_BLOCKED)

                        "passwordInvalid" -> passwordModel.errorText.set(
                            app.getString(R.string.SetupBiometric_InvalidPassword))

                        "noConnection" -> if (networkRequestProvider.isNetworkAvailable(app)) {
                            // A noConnection error while the network service reports connectivity
                            // registers a WelcomeBackStepCallback built around this view model
                            // instead of showing the no-internet dialog.
                            networkRequestProvider.registerListener(WelcomeBackStepCallback(this@PasswordEntryViewModel))
                        } else showNoInternetError()

                        "updatePasswordRequired" -> handleAuthError(
                            AuthenticationError.USER_ACCESS_INACTIVE)

                        "passwordMaxRetrysExceeded" -> handleAuthError(
                            AuthenticationError.USER_PASSWORD_LOCKED_OUT)

                        else -> showGenericError()
                    }

                    // Only failures reset the panel and unlock the sheet here; after success they
                    // stay up until animationListener reacts to the tick animation.
                    statusPanelVisibility.set(false)
                    lockBottomSheet.value = false
                }
            }

            scope.launch {
                when {
                    storedPassword.isNotEmpty() -> callback(authenticationMaintenanceProvider.enrollFingerprint(
                        storedPassword,
                        confirmPassword))

                    // Both PIN calls pass fallbackPassword first and the typed confirmation
                    // second; isPinChange true selects changePin, otherwise enrollPin.
                    fallbackPassword.isNotEmpty() -> callback.invoke(if (isPinChange) authenticationMaintenanceProvider.changePin(
                        fallbackPassword,
                        confirmPassword) else authenticationMaintenanceProvider.enrollPin(fallbackPassword, confirmPassword))
                }
            }
        }
    }

    /**
     * Cancelling the scope first stops any request still in flight, so its callback cannot touch
     * the bindings after the view model is cleared.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    fun showGenericError() {
        showErrorDialog.value = AlertDialogConfig().apply {
            title = app.getString(AppR.string.GenericErrorTitle)
            message = app.getString(AppR.string.GenericErrorText)
            positiveText = app.getString(AppR.string.Ok)
        }
    }

    /**
     * Emits the error type for the error screen, ends the session through the account repository,
     * then emits finish, in that order.
     */
    private fun handleAuthError(errorType: AuthenticationError) {
        launchErrorActivity.value = errorType
        sessionProvider.endSession()
        finish.value = null
    }

    fun showNoInternetError() {
        showErrorDialog.value = AlertDialogConfig().apply {
            title = app.getString(R.string.NoInternetConnection_Title)
            message = app.getString(R.string.NoInternetConnection_Message)
            positiveText = app.getString(AppR.string.Ok)
        }
    }

    /**
     * Called when the tick animation ends or is cancelled, resetting the status views, unlocking
     * the sheet and requesting its dismissal so the sheet closes either way.
     */
    val animationListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            with(bindings) {
                confirmationTextVisible.set(false)
                statusPanelVisibility.set(false)
                lockBottomSheet.value = false
                dismissBottomSheet.value = null
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            onAnimationEnd(animation)
        }
    }

    data class Events(

        val showErrorDialog: LiveData<AlertDialogConfig>,
        val showTickAnimation: LiveData<Void?>,
        val dismissBottomSheet: LiveData<Void?>,
        val lockBottomSheet: LiveData<Boolean>,
        val hideKeyboard: LiveData<Void?>,
        val finish: LiveData<Void?>,
        val launchErrorActivity: LiveData<AuthenticationError>
    )

    /**
     * Observable state for data binding; the default confirmationText is replaced in
     * confirmPassword before the confirmation text is made visible.
     */
    data class DataBinding(
        @JvmField val passwordModel: SGCellFormModel = SGCellFormModel(),

        @JvmField val statusPanelVisibility: ObservableBoolean = ObservableBoolean(false),

        @JvmField val loadingSpinnerVisible: ObservableBoolean = ObservableBoolean(false),

        @JvmField val confirmationTextVisible: ObservableBoolean = ObservableBoolean(false),

        @JvmField val statusText: ObservableField<String> = ObservableField(),

        @JvmField val confirmationText: ObservableField<String> = ObservableField("Biometric set")
    )
}
