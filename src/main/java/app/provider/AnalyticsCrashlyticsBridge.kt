/*
 * Maps MessageLogger calls onto ErrorLogger errors: warnings and tagged messages become new
 * Throwables, exceptions pass straight through, and the other calls do nothing.
 */
package app.provider

import app.logging3.ErrorLogger
import app.logging3.MessageLogger

class AnalyticsCrashlyticsBridge(private val crashlyticsProvider: ErrorLogger) : MessageLogger {

    override fun logInfo(pageName: String) {
        // no-op
    }

    override fun logWarning(analyticsLogMessage: String?) {
        // A null message is dropped, so nothing is recorded.
        analyticsLogMessage?.let { crashlyticsProvider.logError(Throwable(it)) }
    }

    /**
     * The tag is ignored; only the message text reaches the error logger.
     */
    override fun logTagged(tag: String?, analyticsLogMessage: String) {
        crashlyticsProvider.logError(Throwable(analyticsLogMessage))
    }

    override fun flush() {
        // no-op
    }

    override fun logException(exception: Throwable) {
        crashlyticsProvider.logError(exception)
    }

    override fun clearLog() {
        // no-op
    }
}
