package app.logging4

import org.koin.core.logger.Level as LogLevel

abstract class Logger2(val level: LogLevel) {
    fun debug(msg: String) {
        if (level <= LogLevel.DEBUG) {
            log(LogLevel.DEBUG, msg)
        }
    }

    fun info(msg: String) {
        if (level <= LogLevel.INFO) {
            log(LogLevel.INFO, msg)
        }
    }

    /**
     * True when the given level is at or above this logger's threshold.
     */
    fun isEnabled(level: LogLevel): Boolean {
        return this.level <= level
    }

    /**
     * The lambda runs only when DEBUG is enabled, so a disabled logger never pays to build the
     * message.
     */
    fun debugLazy(msg: () -> String) {
        if (isEnabled(LogLevel.DEBUG)) {
            debug(msg())
        }
    }

    abstract fun log(level: LogLevel, msg: String)
}
