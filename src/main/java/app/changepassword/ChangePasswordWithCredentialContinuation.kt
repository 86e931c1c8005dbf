/*
 * Sends a new password with already-gathered authentication details to the change-password
 * provider, then maps the result onto the ChangePasswordViewModel's UI state. Success only
 * triggers the tick animation. Failure turns the error code into an inline error, a dialog message
 * or a user-blocked signal, then hides the loading indicator.
 */
package app.changepassword

import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO

internal suspend fun ChangePasswordViewModel.changePasswordWithExistingCredential(
  newPassword: String,
  authenticationDto: AuthenticationDTO
) {
  val result = changePasswordProvider.changePassword(newPassword, authenticationDto)

  if (result.success) {
    // The value is null because observers react to the update itself, not to data carried in it.
    showTickAnimation.value = null
  } else {
    // A failed result must carry a code, or the !! throws. Any code other than 1–5 and 99 changes
    // nothing except hiding the loading indicator below.
    when (result.errorCode!!) {
      1 -> {
        uiState.errorMessage.set(
          app.getString(R.string.ChangePassword_NewPasswordMustBeDifferentError)
        )
        uiState.errorDisplayed.set(true)
      }
      // Codes 2 and 4 both record an authentication failure first. The dialog text then depends on
      // whether fingerprint login is enabled.
      2, 4 -> {
        authenticationMaintenanceProvider.onAuthenticationFailed()
        val title = if (authenticationMaintenanceProvider.isFingerprintEnabled()) {
          app.getString(R.string.ChangePassword_FingerprintFailed_PINDialogMessage)
        } else {
          app.getString(R.string.ChangePassword_AuthFailed_PasswordDialogMessage)
        }

        showFingerprintLockedMessage.value = title
      }
      3 -> userBlocked.value = true
      5 -> {
        uiState.errorMessage.set(
          app.getString(R.string.ChangePassword_InvalidCharacters)
        )
        uiState.errorDisplayed.set(true)
      }
      99 -> {
        uiState.errorMessage.set(
          app.getString(nz.co.belretro.droidbanking.R.string.general_fatal_error)
        )
        uiState.errorDisplayed.set(true)
      }
    }

    // Runs only on failure. On success the indicator is left as it is.
    uiState.statusPanelLoadingIndicatorVisible.set(false)
  }
}
