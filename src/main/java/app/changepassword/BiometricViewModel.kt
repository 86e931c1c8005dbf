/*
 * Backs a screen with a biometric on/off switch. The switch starts from the stored fingerprint
 * setting, and each failure reported to biometricCallback turns it off and, for most failures,
 * posts a dialog event. Successful authentication posts the returned password to
 * showPasswordEntry. Events exposes the one-shot streams as read-only LiveData for the view to
 * observe, and onCleared detaches the callback from the biometric provider.
 */
package app.changepassword

import android.app.Application
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import authentication.AuthenticationMaintenanceProvider
import biometric.BiometricManagerProvider
import app.clock2.ClockProvider
import app.login.viewmodels.ViewModelCallback
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams as AlertDialogConfig
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.R as AppR

class BiometricViewModel(
    val app: Application,
    val timestampProvider: ClockProvider,
    val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    val biometricManagerProvider: BiometricManagerProvider,
    val androidFrameworkClassFactory: AndroidFacade,
) : AndroidViewModel(app) {

    /**
     * Elapsed-clock time of the last attempt, which onLockout compares against when deciding
     * whether to show the locked dialog.
     */
    var lastAttemptTime: Long = 0
    var lockedUntil: Long = 0

    val showErrorDialogWithCallback = SingleLiveEvent<AlertDialogConfig>()
    val showErrorDialog = SingleLiveEvent<AlertDialogConfig>()
    val showBioPrompt = SingleLiveEvent<BiometricManagerProvider.BiometricAuthResult>()
    val showPasswordEntry = SingleLiveEvent<String?>()
    val launchSettings = SingleLiveEvent<Void>()
    val finishActivityWithResult = SingleLiveEvent<Pair<Int, Intent?>>()

    /**
     * Must be declared after the six event fields, because Kotlin runs property initializers in
     * order and an earlier placement would capture nulls.
     */
    val events = Events(
        showErrorDialogWithCallback,
        showErrorDialog,
        showBioPrompt,
        showPasswordEntry,
        launchSettings,
        finishActivityWithResult
    )

    val toggleBinding = DataBinding()

    /**
     * Seeds the switch from the stored fingerprint flag at construction, so it opens in the saved
     * state.
     */
    init {
        toggleBinding.toggleModel.also {
            it.switchOn.set(authenticationMaintenanceProvider.isFingerprintEnabled())
            it.caption.set(app.getString(R.string.SetupBiometric_Toggle))
            it.switchListener = ViewModelCallback(this, 1)
            it.enableHighlight()
            it.captionTextColor.set(AppR.color.SG_DN_TextColor_Primary)
        }
    }

    /**
     * Outcomes from the biometric provider; every branch except onAuthenticated and
     * onFingerprintNotRecognised turns the switch off.
     */
    val biometricCallback = object : BiometricManagerProvider.BiometricCallback {
        // An unrecognised finger leaves the switch as it is and posts nothing.
        override fun onFingerprintNotRecognised() = Unit

        override fun onNoBiometricsEnrolled() {
            showErrorDialogWithMessages(R.string.BiometricUnsupported_Title, R.string.BiometricUnsupported_Message)
            disableToggle()
        }

        override fun onBiometricEnrollmentRequired() {
            disableToggle()
            // Uses the dialog that carries a listener, whose positive button opens settings.
            showNoBiometricEnrolledDialog()
        }

        override fun onAuthenticated(password: String) {
            showPasswordEntry.value = password
        }

        override fun onTimeout() = disableToggle()

        override fun onLockout() {
            disableToggle()
            // Stores a release time 30 s ahead, e.g. elapsed 5000 gives 35000.
            lockedUntil = (timestampProvider.getElapsedMillis() + 30000)
            /* Only show the locked dialog when the lockout comes within 350 ms of the last attempt */
            if (timestampProvider.getElapsedMillis() - lastAttemptTime < 350) {
                showErrorDialogWithMessages(R.string.BiometricLocked_Title, R.string.BiometricLocked_Message)
            }
        }

        override fun onAuthenticationCanceled() {
            disableToggle()
        }

        override fun onError() {
            showErrorDialogWithMessages(AppR.string.GenericErrorTitle, AppR.string.GenericErrorText)
            disableToggle()
        }

        override fun onKeyStoreError() {
            showErrorDialogWithMessages(AppR.string.GenericErrorTitle, AppR.string.GenericErrorText)
            disableToggle()
        }

        override fun onUserNotAuthenticated() {
            showErrorDialogWithMessages(R.string.WeakBiometric_Title, R.string.WeakBiometric_Message)
            disableToggle()
        }

        override fun onUserCanceled() {
            disableToggle()
        }
    }

    /**
     * Resolves both resource IDs through the Application and posts a single-button dark dialog on
     * showErrorDialog.
     */
    fun showErrorDialogWithMessages(@StringRes title: Int, @StringRes message: Int) {
        showErrorDialog.value = AlertDialogConfig().apply {
            this.title = app.getString(title)
            this.message = app.getString(message)
            positiveText = app.getString(AppR.string.Ok)
            useDarkTheme = true
        }
    }

    fun showNoBiometricEnrolledDialog() {
        // Posted on the separate callback stream because this config carries a listener; a
        // positive tap emits launchSettings with null, since Void has no value.
        showErrorDialogWithCallback.value = AlertDialogConfig().apply {
            title = app.getString(R.string.NoBiometricEnrolled_Title)
            message = app.getString(R.string.NoBiometricEnrolled_Message)
            positiveText = app.getString(R.string.NoBiometricEnrolled_PositiveButton)
            negativeText = app.getString(AppR.string.Cancel)
            cancelable = true
            useDarkTheme = true
            listener = object : SGMaterialAlertDialogFragment.ActionListener() {
                override fun onPositive() {
                    launchSettings.value = null
                }
            }
        }
    }

    /**
     * Hands detachView the same biometricCallback instance this view model exposes.
     */
    override fun onCleared() {
        super.onCleared()
        biometricManagerProvider.detachView(biometricCallback)
    }

    /**
     * Changes only the bound switch; the stored fingerprint setting is not touched here.
     */
    fun disableToggle() {
        toggleBinding.toggleModel.switchOn.set(false)
    }

    /**
     * Typed as LiveData so observers get read-only streams while the view model keeps the mutable
     * fields.
     */
    data class Events(
        val showErrorDialogWithCallback: LiveData<AlertDialogConfig>,
        val showErrorDialog : LiveData<AlertDialogConfig>,
        val showBioPrompt : LiveData<BiometricManagerProvider.BiometricAuthResult>,
        val showPasswordEntry: LiveData<String?>,
        val launchSettings : LiveData<Void>,
        val finishActivityWithResult: LiveData<Pair<Int, Intent?>>
    )

    data class DataBinding(
        val toggleModel: SGCellDetailSwitchModel = SGCellDetailSwitchModel()
    )
}
