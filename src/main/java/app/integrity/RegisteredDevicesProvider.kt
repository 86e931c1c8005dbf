/*
 * Manages this device's record in the bank's registered-device list through RegisteredDevicesApi,
 * matching entries on netguardProvider.deviceId. deviceStatus checks the soft-token limit before
 * registering. Registering finds or adds the device entry, adds a soft token for it, then
 * activates that token in NetguardProvider. The registration-code flow suspends until the device
 * settings screen's listener supplies the one-time password. A missing response body becomes
 * ProviderException, which deviceStatus reports as a server error.
 */
package app.integrity

import android.content.Context
import android.os.Build
import app.android.AndroidFacade
import app.auth.codec.NetguardProvider
import app.clock2.ClockProvider
import app.config.AppConfig
import app.coroutines3.DispatcherProvider
import app.devices.DeviceAuthApi
import app.devices.view.DeviceSettingsView
import app.devices.view.FraudGuard
import app.feature.FeatureFlags
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.prefs.PreferenceStore
import app.preferences2.SettingsStore
import accounts3.AccountRepository
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts.RegisterDeviceResult
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDeviceModel
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevices
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevicesMeta
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegistrationCode
import retrofit2.Response

/**
 * This device's registration with the bank: finds or adds it in the registered devices list, adds
 * its soft token and activates that in the NetguardProvider; lists and removes devices for the
 * manage-devices screens. Built by RegisteredDevicesProviderFactory (same sixteen arguments).
 */
class RegisteredDevicesProvider(
    private val dispatcherProvider: DispatcherProvider,
    private val deviceAuthApi: DeviceAuthApi,
    private val api: RegisteredDevicesApi,
    private val netguardProvider: NetguardProvider,
    private val deviceSettingsView: DeviceSettingsView,
    private val preferenceStore: PreferenceStore,
    private val settingsStore: SettingsStore,
    private val featureFlags: FeatureFlags,
    private val appConfig: AppConfig,
    private val accountRepository: AccountRepository,
    private val fraudGuard: FraudGuard,
    private val errorLogger: ErrorLogger,
    private val eventLogger: EventLogger,
    private val clockProvider: ClockProvider,
    private val androidFacade: AndroidFacade,
    private val context: Context
) : app.devices.RegisteredDevicesApi {

    /** A call the bank's server refused, or answered without the body it needs. */
    class ProviderException(message: String) : Exception(message)

    /**
     * Used only by updateRegisteredDeviceOnOsChange; this class never cancels it.
     */
    val coroutineScope = CoroutineScope(dispatcherProvider.defaultDispatcher)

    /**
     * For example, with a maximum of 3 and three devices listed, none of them this device, the
     * result is AT_MAX_DEVICES and nothing is registered. With two listed devices it registers and
     * then picks a success result. The catches run in order: IOException maps to no network,
     * ProviderException to server error, and anything else to a generic error.
     */
    override suspend fun deviceStatus(): RegisterDeviceResult = try {
        val devices = fetchRegisteredDevices()
        val hardwareId = netguardProvider.deviceId
        val registered = devices.registeredDevices.orEmpty()
        /**
         * When meta or its value is absent, the default from a new RegisteredDevicesMeta is used.
         */
        val max = devices.meta?.maxSoftTokens ?: RegisteredDevicesMeta().maxSoftTokens
        if (registered.none { it.hardwareId == hardwareId } && registered.size >= max) {
            RegisterDeviceResult.AT_MAX_DEVICES
        } else {
            registerDevice()
            // The choice is made on the list fetched before registering, not after.
            if (devices.hasDevice(hardwareId)) RegisterDeviceResult.SUCCESS_WITH_OTHER_DEVICES else RegisterDeviceResult.SUCCESS
        }
    } catch (e: IOException) {
        RegisterDeviceResult.FAILURE_NO_NETWORK
    } catch (e: ProviderException) {
        errorLogger.logError(e)
        RegisterDeviceResult.FAILURE_SERVER_ERROR
    } catch (e: Exception) {
        errorLogger.logError(e)
        RegisterDeviceResult.FAILURE_GENERIC_ERROR
    }

    override suspend fun fetchDevicesPage(): RegisteredDevices = fetchRegisteredDevices()

    /**
     * A null body throws ProviderException, so callers such as deviceStatus see it as a server
     * failure.
     */
    override suspend fun fetchRegisteredDevices(): RegisteredDevices =
        api.getDevices().data ?: throw ProviderException("registered devices not fetched")

    /** Removes the given device from the registered devices (the manage-devices delete). */
    override suspend fun registerDevice(device: RegisteredDevice): Response<Void> =
        api.deleteRegisteredDevice(device.id).response

    /**
     * Only local token data in NetguardProvider is cleared; the server's device list is left as it
     * is.
     */
    override fun clearDevices() {
        netguardProvider.clearTokenData()
    }

    /** Registers this device, adds its soft token and activates it; returns the activation result. */
    suspend fun registerDevice(): String? {
        // This fetches the device list again, so deviceStatus fetches it twice.
        val device = findOrRegisterDevice()
        val melvaVo = api.addMelvaVo(device.id, device).data ?: throw ProviderException("soft token not added")
        // The token is activated under fastAccessId with the serial number and activation code the
        // server returned.
        return netguardProvider.activate(netguardProvider.fastAccessId, melvaVo.serialNumber, melvaVo.activationCode)
    }

    /** This device's entry in the registered devices, added when it isn't there yet. */
    suspend fun findOrRegisterDevice(): RegisteredDevice = findOrRegisterDevice(null)

    private suspend fun findOrRegisterDevice(deviceName: String?): RegisteredDevice {
        val hardwareId = netguardProvider.deviceId
        // The first entry with this hardware id wins.
        fetchRegisteredDevices().registeredDevices?.firstOrNull { it.hardwareId == hardwareId }?.let { return it }
        // The new entry has an empty id and the given name, null from the public overload; the
        // server's reply is the stored device.
        return api.addDevice(thisDevice("", deviceName)).data ?: throw ProviderException("device not added")
    }

    /** Waits for the one-time password the device settings screen asks for, then registers the code with it. */
    suspend fun sendUpdateRegistrationCode(customerId: String, deviceName: String, registrationCode: RegistrationCode, label: String): RegistrationCode =
        suspendCoroutine { continuation ->
            deviceSettingsView.setListener(RegistrationCodeSubmitter(this, customerId, deviceName, registrationCode, label, continuation))
            // The coroutine stays suspended until the listener's continuation is resumed, through
            // registerMelvaVo.
            deviceSettingsView.showContent()
        }

    /** Sends the registration code for this device's soft token with the one-time password; the answer goes to continuation. */
    suspend fun registerMelvaVo(oneTimePassword: String?, customerId: String?, deviceName: String?, registrationCode: RegistrationCode?,
                                label: String?, continuation: Continuation<RegistrationCode>?) {
        // Loading is shown here but not hidden in this method.
        deviceSettingsView.showLoading()
        // All failures, ProviderException included, become a failed Result. That Result is logged
        // and resumed into the continuation, so sendUpdateRegistrationCode throws the same
        // exception.
        val result = runCatching {
            val device = findOrRegisterDevice(deviceName)
            val melvaVo = api.addMelvaVo(device.id, device).data ?: throw ProviderException("soft token not added")
            val attestation = deviceAuthApi.requestToken(melvaVo.nonceV2)
            api.sendRegistrationCode(oneTimePassword, attestation, device.id, melvaVo.serialNumber, registrationCode).data
                ?: throw ProviderException("registration code refused")
        }
        result.exceptionOrNull()?.let { errorLogger.logError(it) }
        // With a null continuation the result is dropped.
        continuation?.resumeWith(result)
    }

    /** After an OS update, tells the server this device's new OS version. */
    fun updateRegisteredDeviceOnOsChange() {
        coroutineScope.launch {
            try {
                val hardwareId = netguardProvider.deviceId
                // When this device is not listed, nothing is sent.
                val device = fetchRegisteredDevices().registeredDevices?.firstOrNull { it.hardwareId == hardwareId } ?: return@launch
                // A null OS release is treated as "" both here and in thisDevice, so the two
                // compare alike.
                val osVersion = Build.VERSION.RELEASE ?: ""
                if (device.osVersion != osVersion) {
                    device.osVersion = osVersion
                    // The fetched entry is changed in place and sent; the reply is not checked,
                    // and failures are only logged.
                    api.updateDevice(device.id, device)
                }
            } catch (e: Exception) {
                errorLogger.logError(e)
            }
        }
    }

    /**
     * Describes this device by its hardware id, its OS release and its Build.MODEL and
     * Build.DEVICE values.
     */
    private fun thisDevice(id: String, name: String?) = RegisteredDevice(
        id = id, hardwareId = netguardProvider.deviceId, osVersion = Build.VERSION.RELEASE ?: "", name = name,
        model = RegisteredDeviceModel(description = Build.MODEL, id = Build.DEVICE ?: ""))

    /**
     * Forwards to the instance method unchanged.
     */
    companion object {
        /** The static form SendUpdateRegistrationCodeContinuation resumes through. */
        @JvmStatic
        suspend fun registerMelvaVo(provider: RegisteredDevicesProvider, oneTimePassword: String?, customerId: String?, deviceName: String?,
                                    registrationCode: RegistrationCode?, label: String?, continuation: Continuation<RegistrationCode>?) =
            provider.registerMelvaVo(oneTimePassword, customerId, deviceName, registrationCode, label, continuation)
    }
}
