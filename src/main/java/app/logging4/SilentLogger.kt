package app.logging4

import org.koin.core.logger.Level as LogLevel

/**
 * Discards every message, whatever level is passed.
 */
class SilentLogger : Logger2(level = LogLevel.NONE) {
    override fun log(level: LogLevel, msg: String) {
    }
}
