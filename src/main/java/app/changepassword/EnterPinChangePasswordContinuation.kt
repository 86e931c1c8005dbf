/*
 * Finishes a password change after the user enters their PIN: it sends the stored new password and
 * the PIN details to the provider, then reports the outcome through the PinPadViewModel's events.
 * On failure it clears the PIN pad state and ends the progress display.
 */
package app.changepassword

import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO

internal suspend fun PinPadViewModel.enterPinChangePassword(
  authenticationDto: AuthenticationDTO
) {
  // Reads the lateinit newPassword, which must be assigned before the PIN is entered or this line
  // throws.
  val result = changePasswordProvider.changePassword(newPassword, authenticationDto)

  if (result.success) {
    events.success.value = true
  } else {
    pinPadModel.pinState.value = null

    with(events) {
      when (result.errorCode) {
        4 -> { // Session expired
          authenticationMaintenanceProvider.onAuthenticationFailed()
          sessionExpired.value = true
        }
        3 -> // Locked-Out
          lockedOut.value = true
        // Other known errors are passed on in the intent to navigate to
        1, 5, 99 -> {
          // Codes 1, 5 and 99 travel in an otherwise empty intent under the key CPBW_EC. Code 2 or
          // a null code raises no event at all.
          val intent = androidFrameworkClassFactory.newEmptyIntent().also {
            BiometricIntentViewModel(it, androidFrameworkClassFactory).putInt(
              "CPBW_EC", result.errorCode!!
            )
          }

          navigateToIntent.value = intent
        }
      }
    }
    inProgress.set(false)
  }
}
