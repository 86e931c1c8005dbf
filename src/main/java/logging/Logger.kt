package logging

import timber.log.Timber

/**
 * Logging front like Logger2: every call goes to Timber's forest. d/debug/log/logFormat log at DEBUG,
 * i/info at INFO, warn at WARN, e/error at ERROR; tag sets the tag of the next message. instance and
 * tree lead back to this logger.
 */
object Logger {
    @JvmField val instance: Logger = this
    @JvmField val tree: Logger = this

    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    fun v(message: String?, vararg args: Any?) = Timber.v(message, *args)

    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun log(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)

    fun logFormat(format: String?, vararg args: Any?) = Timber.d(format, *args)

    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun e(t: Throwable?) = Timber.e(t)

    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?) = Timber.e(t)

    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    /** True when a tree is planted to receive messages. */
    fun isLoggable(priority: Int): Boolean = Timber.treeCount > 0
}
