package app.global

import android.content.Context
import app.coroutines2.ErrorLogger

/**
 * Default StartupComponent (plain stand-in: the SDK's own startup work is not in the sources); it
 * only records that the SDK started.
 */
class StartupComponentImpl : StartupComponent {
    override fun start(context: Context) {
        ErrorLogger.DefaultErrorReporter.logMessage("SDK startup component started for " + context.packageName)
    }
}
