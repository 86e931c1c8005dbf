package screenconfig

/** Whether a screen may follow the device's rotation (a tablet's do; a phone's stay portrait). */
interface ScreenConfigProvider {
    fun supportsRotation(): Boolean
}
