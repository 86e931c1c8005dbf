/*
 * Submits a password change for an existing credential and routes the result: success raises the
 * success event, and each listed failure code picks a form error, an intent navigation or a
 * session-expired flag.
 */
package app.changepassword

import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO

suspend fun ButtonViewModel.changePasswordWithExistingCredential(existingCredential: AuthenticationDTO) {
    val response = changePasswordProvider.changePassword(currentPassword!!, existingCredential)

    if (response.success) {
        events.success.value = true
    } else {
        when (val errorCode = response.errorCode) {
            2 -> formModel.errorText.set(
                app.getString(R.string.ChangePassword_IncorrectPassword))

            1, 5, 99 -> {

                val intent = androidFrameworkClassFactory.newEmptyIntent()
                val errorBundle = BiometricIntentViewModel(intent, androidFrameworkClassFactory)
                errorBundle.putInt("CPBW_EC", errorCode!!)

                events.navigateToIntent.value = intent
            }

            4, 3 -> events.sessionExpired.value = true
        }

        // Runs for every failure, listed code or not; success leaves progress set.
        inProgress.set(false)
    }
}
