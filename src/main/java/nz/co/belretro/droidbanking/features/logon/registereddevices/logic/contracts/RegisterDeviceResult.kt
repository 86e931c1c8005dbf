package nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts

/**
 * Outcome of registering this device with the bank, as RegisteredDevicesApi.deviceStatus reports it.
 */
enum class RegisterDeviceResult {
    SUCCESS,
    SUCCESS_WITH_OTHER_DEVICES,
    AT_MAX_DEVICES,
    PLAY_STORE_ERROR,
    PLAY_STORE_ACCOUNT_ERROR,
    PLAY_SERVICES_ERROR,
    PLAY_INTEGRITY_SERVICES_ERROR,
    ATTESTATION_FAILURE,
    DEVICE_TIME_ERROR,
    DEVICE_ROOTED_ERROR,
    FAILURE_SERVER_ERROR,
    FAILURE_GENERIC_ERROR,
    FAILURE_NO_NETWORK
}
