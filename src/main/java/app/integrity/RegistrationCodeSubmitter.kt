/*
 * Captures a customer, device name, registration code, label and continuation, then hands a
 * one-time password to registerMelvaVo when the settings view reports a result.
 */
package app.integrity

import app.devices.view.DeviceSettingsView
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegistrationCode

/**
 * The registration result goes to continuation from inside registerMelvaVo; onResult itself
 * returns nothing.
 */
class RegistrationCodeSubmitter(
    private val provider: RegisteredDevicesProvider,
    private val customerId: String,
    private val deviceName: String,
    private val registrationCode: RegistrationCode,
    private val label: String,
    private val continuation: Continuation<RegistrationCode>
) : DeviceSettingsView.Listener {

    /**
     * Returns right after launching, so the caller does not wait. The work runs in the provider's
     * coroutine scope, so cancelling that scope can stop it before the continuation is resumed.
     */
    override fun onResult(oneTimePassword: String) {
        provider.coroutineScope.launch {
            provider.registerMelvaVo(oneTimePassword, customerId, deviceName, registrationCode, label, continuation)
        }
    }
}
