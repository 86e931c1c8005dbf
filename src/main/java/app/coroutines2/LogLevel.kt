package app.coroutines2

import android.util.Log

/** Level of a detailed log entry (ErrorLogger.logDetails), with the android.util.Log priority it is written at. */
enum class LogLevel(val priority: Int) {
    DEBUG(Log.DEBUG)
}
