/*
 * Sends device settings to the XML push API and reads the plist reply. The push token is stored
 * only when the reply reports "Success"; any other outcome is logged.
 */
package pushnotifications

import plist.PlistParser
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey

suspend fun PushNotificationSettingsProvider.registerUnauthenticatedDevice(deviceSettings: Map<String, String>, deviceId: String) {
    // A response that is not successful is treated like a failed status and logged.
    val pushSettings = pushApi.updatePushSettingsXml(deviceSettings, deviceId).takeIf { it.isSuccessful }
    if (pushSettings == null) {
        crashlyticsProvider.logError(Throwable("Failed to register push token(unauthenticated)"))
        return
    }

    // A missing PushRequest child or status key gives null, which goes to the error branch.
    val statusMsg = PlistParser.parse(pushSettings.body()?.string()).getChild("PushRequest")?.getString("status")
    if (statusMsg == "Success")
        // Uses the pushToken set in clearSubscription; once stored, isSubscribed returns false for
        // this token.
        preferences.putStringForKey(CommonSharedPreferenceKey.PUSH_NOTIFICATION_TOKEN, pushToken!!)
    else
        crashlyticsProvider.logError(Throwable("Failed to register push token(unauthenticated)"))
}
