package logging

import timber.log.Timber

/**
 * The app's logging front: every call goes to Timber's forest, so the trees the app plants there
 * (see app.logging.LoggerInitializer) receive it. d/debug/log/msg/logMessage log at DEBUG, i/info at
 * INFO, w/warn/logWarning at WARN and e/error/exception/logError/logException at ERROR. tag and t set
 * the tag of the next message, as Timber.tag does. The named properties all lead back to this logger.
 */
object Logger2 {
    @JvmField val instance: Logger2 = this
    @JvmField val Instance: Logger2 = this
    @JvmField val DEFAULT: Logger2 = this
    @JvmField val tree: Logger2 = this
    @JvmField val root: Logger2 = this
    @JvmField val logger: Logger2 = this
    @JvmField val log: Logger2 = this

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

    fun msg(message: String?) = Timber.d(message)

    fun logMessage(message: String?) = Timber.d(message)

    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun w(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)

    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun logWarning(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun e(t: Throwable?) = Timber.e(t)

    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?) = Timber.e(t)

    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun exception(t: Throwable?) = Timber.e(t)

    fun invoke(t: Throwable?) = Timber.e(t)

    fun logError(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)

    fun logException(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
}
