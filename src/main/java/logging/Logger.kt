package logging

import timber.log.Timber

/**
 * The app's logging front: every call goes to Timber's forest, so the trees the app plants there
 * (see app.logging.LoggerInitializer) receive it. v logs at VERBOSE; d/debug/log/logFormat/
 * logDebug/message/msg/logMessage at DEBUG; i/info at INFO; w/warn/warning/logWarning at WARN;
 * e/error/exception/invoke/logError/logException at ERROR. tag, t and setTag set the tag of the
 * next message, as Timber.tag does. The named properties all lead back to this logger.
 */
object Logger {
    @JvmField val instance: Logger = this
    @JvmField val Instance: Logger = this
    @JvmField val DEFAULT: Logger = this
    @JvmField val tree: Logger = this
    @JvmField val root: Logger = this
    @JvmField val logger: Logger = this
    @JvmField val log: Logger = this

    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    fun t(tag: String): Timber.Tree = Timber.tag(tag)

    fun setTag(tag: String) {
        Timber.tag(tag)
    }

    fun v(message: String?, vararg args: Any?) = Timber.v(message, *args)

    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun log(t: Throwable?) = Timber.d(t)

    fun log(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)

    fun logFormat(format: String?, vararg args: Any?) = Timber.d(format, *args)

    fun logDebug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun message(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun msg(message: String?) = Timber.d(message)

    fun logMessage(message: String?) = Timber.d(message)

    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun w(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)

    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun warning(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun logWarning(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun e(t: Throwable?) = Timber.e(t)

    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?) = Timber.e(t)

    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun exception(t: Throwable?) = Timber.e(t)

    fun exception(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun invoke(t: Throwable?) = Timber.e(t)

    fun logError(t: Throwable?) = Timber.e(t)

    fun logError(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)

    fun logException(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    /** True when a tree is planted to receive messages. */
    fun isLoggable(priority: Int): Boolean = Timber.treeCount > 0
}
