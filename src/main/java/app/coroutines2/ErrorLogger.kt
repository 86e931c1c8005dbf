package app.coroutines2

import android.util.Log
import timber.log.Timber

/**
 * Logger of the action-card code: writes through Timber, so the app's planted trees receive each
 * entry. log/debug write at DEBUG (or the priority given), verbose at VERBOSE, info at INFO, and
 * logError/logException/error/report/reportError at ERROR.
 */
object ErrorLogger {

    /** The reporter handed to the action-card container; same destination as ErrorLogger. */
    object DefaultErrorReporter {
        @JvmStatic
        @JvmOverloads
        fun log(message: String?, details: String? = null, priority: Int = Log.DEBUG) =
            ErrorLogger.log(message, details, priority)

        @JvmStatic
        fun report(t: Throwable?) = ErrorLogger.report(t)

        @JvmStatic
        @JvmOverloads
        fun report(message: String?, t: Throwable? = null, priority: Int = Log.ERROR) =
            ErrorLogger.report(message, t, priority)

        fun logException(t: Throwable?) = ErrorLogger.logException(t)

        fun logMessage(message: String?) = ErrorLogger.log(message)

        fun d(message: String?) = ErrorLogger.log(message)
    }

    /** Entries logged below this priority (android.util.Log levels) are not written. */
    @JvmStatic
    var logLevel: Int = Log.VERBOSE

    /** Writes the message, followed by its details when given, at the priority given. */
    @JvmStatic
    @JvmOverloads
    fun log(message: String?, details: String? = null, priority: Int = Log.DEBUG) {
        if (priority >= logLevel) Timber.log(priority, if (details == null) message else "$message: $details")
    }

    fun verbose(message: String?) = Timber.v(message)

    fun debug(message: String?) = Timber.d(message)

    fun info(message: String?) = Timber.i(message)

    /** Writes a titled entry with its payload and a note, at the level given. */
    fun logDetails(title: String?, details: String?, message: String?, level: LogLevel) {
        Timber.log(level.priority, "$title: $message\n$details")
    }

    fun error(t: Throwable?) = Timber.e(t)

    fun error(message: String?, t: Throwable?) = Timber.e(t, message)

    fun logError(t: Throwable?) = Timber.e(t)

    fun logError(message: String?, t: Throwable?) = Timber.e(t, message)

    fun logException(t: Throwable?) = Timber.e(t)

    fun report(t: Throwable?) = Timber.e(t)

    @JvmOverloads
    fun report(message: String?, t: Throwable? = null, priority: Int = Log.ERROR) {
        Timber.log(priority, t, message)
    }

    fun reportError(message: String?, t: Throwable?) = Timber.e(t, message)
}
