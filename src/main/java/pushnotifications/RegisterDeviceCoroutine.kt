/*
 * Sends push settings for an authenticated user and, on success, stores the owner's current push
 * token in shared preferences. On failure it only logs an error, so the saved token stays
 * unchanged.
 */
package pushnotifications

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSettingsDTO
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey

class RegisterDeviceCoroutine(private val owner: PushNotificationSettingsProvider, private val userId: String, private val pushSettingsDTO: PushNotificationSettingsDTO) {

    internal suspend fun run() {
        val response = owner.loginService.updatePushSettings(userId, pushSettingsDTO)
        if (response.isSuccessful) {
            owner.preferences.putStringForKey(CommonSharedPreferenceKey.PUSH_NOTIFICATION_TOKEN, owner.pushToken!!)
        } else {
            owner.crashlyticsProvider.logError(Throwable("Failed to register push token(authenticated)"))
        }
    }
}
