/*
 * Takes the one-time password from device settings and packs the device id, the FCM label, the
 * push token and the password into a pipe-delimited string. It encrypts that string and launches
 * unauthenticated device registration in the owner's scope. If encryption returns null, the error
 * is logged and no registration starts.
 */
package pushnotifications

import app.devices.view.DeviceSettingsView
import app.util.encoding.PipeDelimitedBuilder
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.util.NameValuePair

class OneTimePasswordHandler(private val owner: PushNotificationSettingsProvider) : DeviceSettingsView.Listener {

    override fun onResult(oneTimePassword: String) {
        val packedData = PipeDelimitedBuilder()
        packedData.appendEscaped(owner.deviceIdValue)
        packedData.appendEscaped("FCM")
        packedData.appendEscaped(owner.pushToken)
        packedData.appendEscaped(oneTimePassword)

        val encryptedData = owner.clientEncryptionProvider.encode(packedData)
        if (encryptedData == null) {
            owner.crashlyticsProvider.logError(Throwable("Packed data encryption failed"))
        } else {
            ArrayList<NameValuePair>().add(NameValuePair("encryptedData", encryptedData))

            val addDeviceQueryParameters = mutableMapOf<String, String>().apply {
                owner.netguardProvider.apply {
                    // A missing fastAccessId is sent as an empty string, so the parameter is
                    // always present.
                    put("fastAccessID", fastAccessId ?: "")
                    put("melvaVoSerialNumber", serialNumber)
                }
                put("sfaType", owner.melvavoType)
            }
            owner.scope.launch {
                owner.registerUnauthenticatedDevice(addDeviceQueryParameters, encryptedData)
            }
        }
    }
}
