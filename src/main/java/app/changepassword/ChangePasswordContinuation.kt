package app.changepassword

import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO

/**
 * Busy is cleared only on failure; on success it stays set and completion is signalled through
 * events.success.
 */
suspend fun ButtonViewModel.changePasswordWithExistingCredential(existingCredential: AuthenticationDTO) {
    val response = passwordProvider.changePassword(newPassword, existingCredential)

    if (response.success) {
        events.success.value = true
    } else {
        when (val errorCode = response.errorCode) {
            2 -> passwordModel.errorText.set(
                context.getString(R.string.ChangePassword_IncorrectPassword))

            1, 5, 99 -> {

                val intent = androidFactory.newEmptyIntent()
                val errorBundle = BiometricIntentViewModel(intent, androidFactory)
                // Reaching this branch means errorCode matched a literal, so it is non-null and
                // the !! cannot throw.
                errorBundle.putInt("CPBW_EC", errorCode!!)

                events.errorIntent.value = intent
            }

            4, 3 -> events.lockout.value = true
        }

        busy.set(false)
    }
}
