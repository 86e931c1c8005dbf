/*
 * Discards every message, since log has an empty body.
 */
package app.logging4

import org.koin.core.logger.Level

class SilentLogger : LevelLogger(level = Level.NONE) {
    override fun log(level: Level, msg: String) {
    }
}
