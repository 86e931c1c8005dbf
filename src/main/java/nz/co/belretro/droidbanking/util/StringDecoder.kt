package nz.co.belretro.droidbanking.util

/**
 * The app's hidden-string routine (AppStartupObserver) is not reproduced: no hidden string is
 * decoded here. Every call fails, so callers take their failure path (AppStartupObserver logs it
 * and carries on with its start-up).
 */
object StringDecoder {
    @JvmStatic
    fun decode(bytes: ByteArray): String {
        throw UnsupportedOperationException("Hidden strings are not decoded")
    }
}
