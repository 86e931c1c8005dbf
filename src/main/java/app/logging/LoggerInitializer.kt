package app.logging

import android.util.Log
import app.lifecycle.ComponentLifecycle
import app.logging3.ErrorLogger
import q50.a_2

/**
 * destroy() passes on the same two trees that initialize() created.
 */
class LoggerInitializer(private val crashlyticsProvider: ErrorLogger) : ComponentLifecycle {
    private lateinit var crashlyticsTree: CrashlyticsTree
    private lateinit var androidLogTree: AndroidLogTree

    /**
     * Calling this before initialize() throws, because both lateinit fields are still unset.
     */
    override fun destroy() {
        a_2.o(crashlyticsTree)
        a_2.o(androidLogTree)
    }

    override fun initialize() {
        crashlyticsTree = CrashlyticsTree(crashlyticsProvider)
        androidLogTree = AndroidLogTree()

        a_2.m(crashlyticsTree)
        a_2.m(androidLogTree)
    }

    /**
     * Drops every message, whatever its priority.
     */
    private class AndroidLogTree : a_2.b_2() {
        override fun i(priority: Int, message: String, t: Throwable?) {
            // no-op
        }
    }

    private class CrashlyticsTree(private val crashlytics: ErrorLogger) : a_2.b_2() {
        override fun i(priority: Int, message: String, t: Throwable?) {
            // Only WARN and above that carry a throwable reach the error logger. Throwable-free
            // messages are dropped.
            if (priority >= Log.WARN && t != null) {
                crashlytics.logError(t)
            }
        }
    }
}
