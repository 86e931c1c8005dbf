package nz.co.belretro.droidbanking.features.logon.home.logic

import android.os.Bundle

/**
 * The extras handed to the login screens when the user comes back to them from inside the app:
 * why the session ended, under "HAEL" (the level DroidBankingApp also writes, 3 for an error), with
 * an optional message under "HAEM".
 */
object LogonHomeBundleWrapper {
    const val LOGOFF_REASON = "HAEL"

    enum class LogoffReason(val level: Int) {
        LoggedOff(1),
        Error(3)
    }

    @JvmStatic
    fun putLogoffReason(bundle: Bundle, reason: LogoffReason) {
        bundle.putInt(LOGOFF_REASON, reason.level)
    }

    @JvmStatic
    fun setLogoffReason(bundle: Bundle, reason: LogoffReason) = putLogoffReason(bundle, reason)

    /** True for extras that carry a logoff reason, that is, a return from inside the app. */
    @JvmStatic
    fun isLogonHomeBundle(extras: Bundle?): Boolean = extras != null && extras.containsKey(LOGOFF_REASON)

    @JvmStatic
    fun isFromLogonHome(extras: Bundle?): Boolean = isLogonHomeBundle(extras)
}
