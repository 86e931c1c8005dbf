/*
 * Filters messages by a minimum Koin Level, comparing enum order, and passes the ones that get
 * through to the subclass's log.
 */
package app.logging4

import org.koin.core.logger.Level

abstract class LevelLogger(val level: Level) {
    fun debug(msg: String) {
        if (level <= Level.DEBUG) {
            log(Level.DEBUG, msg)
        }
    }

    fun info(msg: String) {
        if (level <= Level.INFO) {
            log(Level.INFO, msg)
        }
    }

    fun isEnabled(level: Level): Boolean {
        return this.level <= level
    }

    /**
     * Builds the message only when DEBUG passes the filter, so costly strings are skipped
     * otherwise.
     */
    fun debugLazy(msg: () -> String) {
        if (isEnabled(Level.DEBUG)) {
            debug(msg())
        }
    }

    abstract fun log(level: Level, msg: String)
}
