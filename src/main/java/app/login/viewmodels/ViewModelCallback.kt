/*
 * Serves two listener roles. onCheckedChanged treats the view model as a BiometricViewModel and
 * acts only when the toggle differs from the stored fingerprint setting. It either starts enabling
 * biometrics (lock check, enrolment check, then a prompt) or turns them off and finishes with a
 * success result. onAction chooses by type: 0 hides the manage-devices progress view, and any
 * other value posts the BiometricSetupViewModel's resolved intent. Each path casts viewModel, so
 * the instance must match the path it reaches.
 */
package app.login.viewmodels

import android.app.Activity
import androidx.lifecycle.AndroidViewModel
import biometric.BiometricManagerProvider
import app.changepassword.BiometricViewModel
import app.di11.BiometricSetupViewModel
import app.threading.ActionListener
import listeners.CheckedChangeListener
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

/**
 * Callback shared by several view models; [type] selects what [onAction] does.
 */
internal class ViewModelCallback(private val viewModel: AndroidViewModel, private val type: Int) :
    ActionListener, CheckedChangeListener {

    override fun onCheckedChanged(isChecked: Boolean) {
        // The cast throws ClassCastException if this callback was built with another view model
        // type.
        val biometricViewModel = viewModel as BiometricViewModel

        // is this the currently stored configuration?
        if (isChecked != biometricViewModel.authenticationMaintenanceProvider.isFingerprintEnabled()) {
            if (isChecked) {
                // we need to check if user is still locked
                val now = biometricViewModel.timestampProvider.elapsedMillis
                // Locked while elapsed time is below lockedUntil: with lockedUntil 60000, a now of
                // 45000 gives locked, and a now of 60000 does not.
                val locked = now < biometricViewModel.lockedUntil

                if (locked) {
                    biometricViewModel.showErrorDialogWithMessages(
                        R.string.BiometricLocked_Title,
                        R.string.BiometricLocked_Message
                    )
                    // disableToggle is called after both refusals, the lockout and the missing
                    // enrolment.
                    biometricViewModel.disableToggle()
                } else if (!biometricViewModel.biometricManagerProvider.isAuthenticationAvailable()) {
                    biometricViewModel.showNoBiometricEnrolledDialog()
                    biometricViewModel.disableToggle()
                } else {
                    // The callback is registered before the prompt is requested. If createEncryptCryptoObject()
                    // returns null, no prompt is shown and lastAttemptTime stays as it was.
                    biometricViewModel.biometricManagerProvider.attachView(biometricViewModel.biometricCallback)
                    biometricViewModel.biometricManagerProvider.createEncryptCryptoObject()?.let { cryptoObject ->
                        val callback = biometricViewModel.biometricManagerProvider.getAuthenticationCallback()
                        biometricViewModel.lastAttemptTime =
                            biometricViewModel.timestampProvider.elapsedMillis
                        val data = BiometricManagerProvider.BiometricAuthResult(
                            cryptoObject,
                            callback
                        )
                        // The prompt request pairs the crypto object with the provider's
                        // authentication callback and reaches the view through showBioPrompt.
                        biometricViewModel.showBioPrompt.value = data
                    }
                }
            } else {
                // Tell underlying AuthMaintenance functionality.
                biometricViewModel.authenticationMaintenanceProvider.setFingerprintEnabled(false)
                // Turning off needs no authentication. The setting is cleared first, then an empty
                // intent carries a success status message back as the activity result.
                val intent = biometricViewModel.androidFrameworkClassFactory.newEmptyIntent()

                val statusMessage: String =
                    biometricViewModel.app.getString(R.string.SetupBiometric_TurnOffConfirmationText)
                StatusMessageExtras(intent, biometricViewModel.androidFrameworkClassFactory).apply {
                    putString("SMBWMESS", statusMessage)
                    setStatusType(StatusMessageView.StatusType.SUCCESS)
                }
                // The caller receives RESULT_OK together with that intent.
                biometricViewModel.finishActivityWithResult.value = Pair(Activity.RESULT_OK, intent)
            }
        }
    }

    override fun onAction() {
        when (type) {
            // Type 0 is what removeDevice passes after a successful deletion's delay.
            0 -> {
                val manageDevicesLoginViewModel = viewModel as ManageDevicesLoginViewModel
                manageDevicesLoginViewModel.viewState.isProgressVisible.set(false)
            }
            else -> {
                val biometricSetupViewModel = viewModel as BiometricSetupViewModel
                val intent = biometricSetupViewModel.componentResolver.createIntent()
                biometricSetupViewModel.activityIntent.value = intent
            }
        }
    }
}
