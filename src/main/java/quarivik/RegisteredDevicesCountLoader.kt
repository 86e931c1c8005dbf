package quarivik

import app.events2.Event

/**
 * Loads the number of registered devices. The count falls back to zero when loading fails,
 * and the update event is always posted.
 */
internal class RegisteredDevicesCountLoader(
    private val provider: PersonalFenleToSettingsMenuProvider
) {
    suspend operator fun invoke() {
        var count = 0

        // Any exception, or a page with no device list, leaves the count at zero.
        try {
            val registeredDevices = provider.registeredDevicesProvider.fetchDevicesPage()

            val devices = registeredDevices.registeredDevices
            if (devices != null) {
                count = devices.size
            }
        } catch (ignored: Exception) {
        } finally {
            // Runs on success and failure alike, so listeners always receive an update event.
            provider.manageDevicesCount = count
            provider.personalEventBusProvider.post(DevicesCountUpdated())
        }
    }

    class DevicesCountUpdated : Event()
}
