/*
 * Routes Timber logging into an ErrorLogger while the component is alive. initialize creates and
 * plants two trees, and destroy uproots those same instances. Because both are lateinit, destroy
 * must follow initialize; called first, it throws on the uninitialized field.
 */
package app.logging

import android.util.Log
import app.lifecycle.ComponentLifecycle
import app.logging3.ErrorLogger
import timber.log.Timber

class LoggerInitializer(private val crashlyticsProvider: ErrorLogger) : ComponentLifecycle {
    private lateinit var crashlyticsTree: CrashlyticsTree
    private lateinit var androidLogTree: AndroidLogTree

    override fun destroy() {
        Timber.uproot(crashlyticsTree)
        Timber.uproot(androidLogTree)
    }

    override fun initialize() {
        crashlyticsTree = CrashlyticsTree(crashlyticsProvider)
        androidLogTree = AndroidLogTree()

        Timber.plant(crashlyticsTree)
        Timber.plant(androidLogTree)
    }

    /**
     * Accepts every message and discards it.
     */
    private class AndroidLogTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // no-op
        }
    }

    private class CrashlyticsTree(private val crashlytics: ErrorLogger) : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only warnings and above that carry a throwable reach the logger, and only the
            // throwable is passed: Timber.e(ex) is recorded, while a warning with no exception is
            // dropped.
            if (priority >= Log.WARN && t != null) {
                crashlytics.logError(t)
            }
        }
    }
}
